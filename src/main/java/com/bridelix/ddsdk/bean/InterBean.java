/*
 * Models a JSON response with Status, Info and a single DataDTO item, mapped by Gson through
 * @SerializedName keys. The item holds ad and image links, a Width and Height, timing and close
 * settings, and int or String flags. It has no isClicked field, and each accessor only reads or
 * writes one field.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Status is 0, and Info and Data are null, when the JSON omits them. getData must be null-checked
 * before any item getter is called.
 */
public class InterBean {
    @SerializedName("Status")
    private int Status;
    @SerializedName("Info")
    private String Info;
    @SerializedName("Data")
    private DataDTO Data;

    /**
     * Returns the stored item itself, so changes made through its setters are seen by every holder
     * of this response.
     */
    public DataDTO getData() {
        return Data;
    }

    public String getInfo() {
        return Info;
    }

    public int getStatus() {
        return Status;
    }

    public void setData(DataDTO Data) {
        this.Data = Data;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Static, so Gson can create items without an enclosing InterBean instance.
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
         * Width and Height read 0 when absent. Integer arithmetic on them truncates, e.g. 300 /
         * 600 gives 0, and dividing by a zero Width throws ArithmeticException.
         */
        @SerializedName("Width")
        private int Width;
        @SerializedName("Height")
        private int Height;
        @SerializedName("StatisticsUrl")
        private String StatisticsUrl;
        @SerializedName("IsOverdue")
        private int IsOverdue;
        @SerializedName("DeepURL")
        private String DeepURL;
        /**
         * TimeInterval and CountDown are text. Parsing either, e.g. Integer.parseInt("3") giving
         * 3, throws NumberFormatException on null or non-numeric text.
         */
        @SerializedName("TimeInterval")
        private String TimeInterval;
        @SerializedName("CountDown")
        private String CountDown;
        /**
         * CloseType is a String and JumpType an int, so the first needs equals with a null check
         * while the second is compared with ==.
         */
        @SerializedName("CloseType")
        private String CloseType;
        @SerializedName("JumpType")
        private int JumpType;
        /**
         * IsKouLing and KouLingType default to 0 when absent, so 0 covers both an explicit zero
         * and a missing key.
         */
        @SerializedName("IsKouLing")
        private int IsKouLing;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("Parameter")
        private String Parameter;
        @SerializedName("Title")
        private String Title;
        /**
         * IsadShow, IsopenWeb, IsoPercent and IsoUrl are Strings and stay null when absent, unlike
         * the int flags above.
         */
        @SerializedName("IsadShow")
        private String IsadShow;
        @SerializedName("IsopenWeb")
        private String IsopenWeb;
        @SerializedName("IsoPercent")
        private String IsoPercent;
        @SerializedName("IsoUrl")
        private String IsoUrl;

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

        public String getTimeInterval() {
            return TimeInterval;
        }

        public String getCountDown() {
            return CountDown;
        }

        public String getCloseType() {
            return CloseType;
        }

        public int getJumpType() {
            return JumpType;
        }

        public int getIsKouLing() {
            return IsKouLing;
        }

        public int getKouLingType() {
            return KouLingType;
        }

        public String getParameter() {
            return Parameter;
        }

        public String getTitle() {
            return Title;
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

        /**
         * Setters store values as given, with no check that Width or Height is positive.
         */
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

        public void setTimeInterval(String TimeInterval) {
            this.TimeInterval = TimeInterval;
        }

        public void setCountDown(String CountDown) {
            this.CountDown = CountDown;
        }

        public void setCloseType(String CloseType) {
            this.CloseType = CloseType;
        }

        public void setJumpType(int JumpType) {
            this.JumpType = JumpType;
        }

        public void setIsKouLing(int IsKouLing) {
            this.IsKouLing = IsKouLing;
        }

        public void setKouLingType(int KouLingType) {
            this.KouLingType = KouLingType;
        }

        public void setParameter(String Parameter) {
            this.Parameter = Parameter;
        }

        public void setTitle(String Title) {
            this.Title = Title;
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

        /**
         * Like every setter here, this accepts null. Gson omits null fields when serializing with
         * default settings, so the key then drops out of the JSON.
         */
        public void setIsoUrl(String IsoUrl) {
            this.IsoUrl = IsoUrl;
        }
    }
}
