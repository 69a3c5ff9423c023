/*
 * Models a JSON reply with the same Status, Info and Data envelope as the other beans, filled by
 * Gson writing each private field from the key in its SerializedName annotation. Its DataDTO
 * differs from theirs: it has no AdsVideoUrl, VideoClickDesc, VideoTime, IconImg, BannerImgUrl or
 * ShowType keys, adds CSJAPPID, CSJAdsTypeID, WidthPixels and HeightPixels, and declares JumpType
 * as Object instead of int. A DataDTO from this bean is a distinct type, so it cannot be passed
 * where another bean's DataDTO is expected, even where key names match.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

public class SplashBean {
    @SerializedName("Data")
    private DataDTO Data;
    /**
     * Null when the reply has no "Info"; a JSON number here arrives as its text.
     */
    @SerializedName("Info")
    private String Info;
    /**
     * Defaults to 0 when absent, the same value as when the reply sends 0.
     */
    @SerializedName("Status")
    private int Status;

    /**
     * Returns the stored DataDTO itself, or null when the reply had no "Data" object.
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

    public void setData(DataDTO data) {
        Data = data;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Static, so it is created without an enclosing SplashBean; its 26 keys are matched by name,
     * independently of declaration order.
     */
    public static class DataDTO {
        @SerializedName("AdsId")
        private String AdsId;
        @SerializedName("AdsName")
        private String AdsName;
        @SerializedName("AdsUrl")
        private String AdsUrl;
        @SerializedName("ImgUrl")
        private String ImgUrl;
        @SerializedName("Title")
        private String Title;
        @SerializedName("AppUrl")
        private String AppUrl;
        @SerializedName("DeepURL")
        private String DeepURL;
        @SerializedName("IsoUrl")
        private String IsoUrl;
        @SerializedName("IsopenWeb")
        private String IsopenWeb;
        @SerializedName("TimeInterval")
        private String TimeInterval;
        @SerializedName("CloseType")
        private String CloseType;
        @SerializedName("CountDown")
        private String CountDown;
        @SerializedName("IsOverdue")
        private int IsOverdue;
        @SerializedName("IsadShow")
        private String IsadShow;
        @SerializedName("IsoPercent")
        private String IsoPercent;
        @SerializedName("Parameter")
        private String Parameter;
        @SerializedName("SizeType")
        private int SizeType;
        /**
         * Declared Object, so a default Gson picks the Java type from the JSON value: a number
         * becomes a Double (2 arrives as 2.0), text a String, an object a Map and an array a List.
         */
        @SerializedName("JumpType")
        private Object JumpType;
        @SerializedName("IsCSJ")
        private int IsCSJ;
        @SerializedName("IsKouLing")
        private int IsKouLing;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("StatisticsUrl")
        private String StatisticsUrl;
        @SerializedName("CSJAPPID")
        private String CSJAPPID;
        @SerializedName("CSJAdsTypeID")
        private String CSJAdsTypeID;
        /**
         * Width and height are Strings: a JSON 1080 is stored as "1080", so callers parse it, and
         * a missing key leaves null rather than 0.
         */
        @SerializedName("WidthPixels")
        private String WidthPixels;
        @SerializedName("HeightPixels")
        private String HeightPixels;

        public String getAdsId() {
            return AdsId;
        }

        public String getAdsName() {
            return AdsName;
        }

        public String getAdsUrl() {
            return AdsUrl;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getTitle() {
            return Title;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public String getDeepURL() {
            return DeepURL;
        }

        public String getIsoUrl() {
            return IsoUrl;
        }

        public String getIsopenWeb() {
            return IsopenWeb;
        }

        public String getTimeInterval() {
            return TimeInterval;
        }

        public String getCloseType() {
            return CloseType;
        }

        public String getCountDown() {
            return CountDown;
        }

        public int getIsOverdue() {
            return IsOverdue;
        }

        public String getIsadShow() {
            return IsadShow;
        }

        public String getIsoPercent() {
            return IsoPercent;
        }

        public String getParameter() {
            return Parameter;
        }

        public int getSizeType() {
            return SizeType;
        }

        /**
         * Returns whatever type Gson chose, so callers test it, for example with instanceof Number
         * and then intValue(), before comparing; casting a Double to Integer throws
         * ClassCastException.
         */
        public Object getJumpType() {
            return JumpType;
        }

        public int getIsCSJ() {
            return IsCSJ;
        }

        public int getIsKouLing() {
            return IsKouLing;
        }

        public int getKouLingType() {
            return KouLingType;
        }

        public String getStatisticsUrl() {
            return StatisticsUrl;
        }

        public String getCSJAPPID() {
            return CSJAPPID;
        }

        public String getCSJAdsTypeID() {
            return CSJAdsTypeID;
        }

        public String getWidthPixels() {
            return WidthPixels;
        }

        public String getHeightPixels() {
            return HeightPixels;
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

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setAppUrl(String AppUrl) {
            this.AppUrl = AppUrl;
        }

        public void setDeepURL(String DeepURL) {
            this.DeepURL = DeepURL;
        }

        public void setIsoUrl(String IsoUrl) {
            this.IsoUrl = IsoUrl;
        }

        public void setIsopenWeb(String IsopenWeb) {
            this.IsopenWeb = IsopenWeb;
        }

        public void setTimeInterval(String TimeInterval) {
            this.TimeInterval = TimeInterval;
        }

        public void setCloseType(String CloseType) {
            this.CloseType = CloseType;
        }

        public void setCountDown(String CountDown) {
            this.CountDown = CountDown;
        }

        public void setIsOverdue(int IsOverdue) {
            this.IsOverdue = IsOverdue;
        }

        public void setIsadShow(String IsadShow) {
            this.IsadShow = IsadShow;
        }

        public void setIsoPercent(String IsoPercent) {
            this.IsoPercent = IsoPercent;
        }

        public void setParameter(String Parameter) {
            this.Parameter = Parameter;
        }

        public void setSizeType(int SizeType) {
            this.SizeType = SizeType;
        }

        /**
         * Accepts any object; the value stored here is exactly what getJumpType hands back, with
         * no conversion to a number.
         */
        public void setJumpType(Object JumpType) {
            this.JumpType = JumpType;
        }

        public void setIsCSJ(int IsCSJ) {
            this.IsCSJ = IsCSJ;
        }

        public void setIsKouLing(int IsKouLing) {
            this.IsKouLing = IsKouLing;
        }

        public void setKouLingType(int KouLingType) {
            this.KouLingType = KouLingType;
        }

        public void setStatisticsUrl(String StatisticsUrl) {
            this.StatisticsUrl = StatisticsUrl;
        }

        public void setCSJAPPID(String CSJAPPID) {
            this.CSJAPPID = CSJAPPID;
        }

        public void setCSJAdsTypeID(String CSJAdsTypeID) {
            this.CSJAdsTypeID = CSJAdsTypeID;
        }

        public void setWidthPixels(String WidthPixels) {
            this.WidthPixels = WidthPixels;
        }

        /**
         * Stores the text unchecked; nothing in this class parses or validates the pixel values.
         */
        public void setHeightPixels(String HeightPixels) {
            this.HeightPixels = HeightPixels;
        }
    }
}
