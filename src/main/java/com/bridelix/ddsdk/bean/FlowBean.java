/*
 * Models a JSON response with a Status code, an Info message and a list of items under Data,
 * mapped by Gson through @SerializedName keys. Each DataDTO item carries ad links, an image size,
 * flags held as ints or Strings, and a local isClicked flag. No getter or setter does any
 * validation.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Status defaults to 0, and Info and Data to null, when the JSON omits them. Data must be
 * null-checked before iterating. An empty JSON array yields an empty list, not null.
 */
public class FlowBean {

    @SerializedName("Status")
    private int Status;
    @SerializedName("Info")
    private String Info;
    /**
     * Data is a List, unlike FlowVideoBean and InterBean, which hold a single DataDTO, so this
     * response can carry several items.
     */
    @SerializedName("Data")
    private List<DataDTO> Data;

    /**
     * Returns the stored list itself, so a change a caller makes to it is seen by every other
     * holder of this bean.
     */
    public List<DataDTO> getData() {
        return Data;
    }

    public String getInfo() {
        return Info;
    }

    public int getStatus() {
        return Status;
    }

    public void setData(List<DataDTO> Data) {
        this.Data = Data;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Static, so Gson can create and deserialize items without an enclosing FlowBean instance.
     */
    public static class DataDTO {
        @SerializedName("AdsId")
        private String AdsId;
        @SerializedName("AdsName")
        private String AdsName;
        @SerializedName("AdsUrl")
        private String AdsUrl;
        @SerializedName("AppUrl")
        private String AppUrl;
        @SerializedName("ImgUrl")
        private String ImgUrl;
        /**
         * Width and Height read 0 when their keys are absent, so a zero size may mean the value
         * was never sent. Integer division by a zero Width throws ArithmeticException.
         */
        @SerializedName("Width")
        private int Width;
        @SerializedName("Height")
        private int Height;
        @SerializedName("StatisticsUrl")
        private String StatisticsUrl;
        /**
         * IsOverdue, IsKouLing, KouLingType and HideButton are ints, while IsadShow, IsopenWeb and
         * IsoPercent are Strings. The ints compare with ==; the Strings need equals and a null
         * check.
         */
        @SerializedName("IsOverdue")
        private int IsOverdue;
        @SerializedName("DeepURL")
        private String DeepURL;
        @SerializedName("Title")
        private String Title;
        @SerializedName("IsKouLing")
        private int IsKouLing;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("HideButton")
        private int HideButton;
        @SerializedName("Parameter")
        private String Parameter;
        @SerializedName("IsadShow")
        private String IsadShow;
        @SerializedName("IsopenWeb")
        private String IsopenWeb;
        /**
         * IsoPercent is kept as text. Converting it, e.g. Integer.parseInt("30") giving 30, throws
         * NumberFormatException on null or non-numeric text.
         */
        @SerializedName("IsoPercent")
        private String IsoPercent;
        @SerializedName("IsoUrl")
        private String IsoUrl;
        private boolean isClicked = false;

        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }

        public String getAdsId() {
            return AdsId;
        }

        public String getAdsName() {
            return AdsName;
        }

        public String getAdsUrl() {
            return AdsUrl;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getWidth() {
            return Width;
        }

        public int getHeight() {
            return Height;
        }

        public String getStatisticsUrl() {
            return StatisticsUrl;
        }

        public int getIsOverdue() {
            return IsOverdue;
        }

        public String getDeepURL() {
            return DeepURL;
        }

        public String getTitle() {
            return Title;
        }

        public int getIsKouLing() {
            return IsKouLing;
        }

        public int getKouLingType() {
            return KouLingType;
        }

        public int getHideButton() {
            return HideButton;
        }

        public String getParameter() {
            return Parameter;
        }

        public String getIsadShow() {
            return IsadShow;
        }

        public String getIsopenWeb() {
            return IsopenWeb;
        }

        public String getIsoPercent() {
            return IsoPercent;
        }

        public String getIsoUrl() {
            return IsoUrl;
        }

        public void setAdsId(String AdsId) {
            this.AdsId = AdsId;
        }

        public void setAdsName(String AdsName) {
            this.AdsName = AdsName;
        }

        public void setAdsUrl(String AdsUrl) {
            this.AdsUrl = AdsUrl;
        }

        public void setAppUrl(String AppUrl) {
            this.AppUrl = AppUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public void setStatisticsUrl(String StatisticsUrl) {
            this.StatisticsUrl = StatisticsUrl;
        }

        public void setIsOverdue(int IsOverdue) {
            this.IsOverdue = IsOverdue;
        }

        public void setDeepURL(String DeepURL) {
            this.DeepURL = DeepURL;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setIsKouLing(int IsKouLing) {
            this.IsKouLing = IsKouLing;
        }

        public void setKouLingType(int KouLingType) {
            this.KouLingType = KouLingType;
        }

        public void setHideButton(int HideButton) {
            this.HideButton = HideButton;
        }

        public void setParameter(String Parameter) {
            this.Parameter = Parameter;
        }

        public void setIsadShow(String IsadShow) {
            this.IsadShow = IsadShow;
        }

        public void setIsopenWeb(String IsopenWeb) {
            this.IsopenWeb = IsopenWeb;
        }

        public void setIsoPercent(String IsoPercent) {
            this.IsoPercent = IsoPercent;
        }

        public void setIsoUrl(String IsoUrl) {
            this.IsoUrl = IsoUrl;
        }
    }
}
