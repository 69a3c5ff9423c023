/*
 * Models a JSON reply whose Status, Info and Data envelope and DataDTO keys and types match
 * InterVideoBean field for field, yet the two remain separate classes with no shared supertype
 * beyond Object, so a value of one cannot be passed where the other is expected. Gson fills each
 * private field from the key in its SerializedName annotation and ignores keys it has no field
 * for. Neither class overrides equals, hashCode or toString, so two replies with identical content
 * compare unequal and logging one prints only the class name and a hash.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

public class SplashVideoBean {
    @SerializedName("Data")
    private DataDTO Data;
    /**
     * Null when "Info" is missing or JSON null; a JSON boolean here is stored as "true" or
     * "false".
     */
    @SerializedName("Info")
    private String Info;
    /**
     * A JSON null under "Status" is skipped for this primitive and leaves 0, so 0 also stands for
     * a missing or null status.
     */
    @SerializedName("Status")
    private int Status;

    /**
     * Hands back the live nested object; mutating it changes what this bean holds.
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

    /**
     * Replaces the nested object; null is accepted and makes getData return null afterwards.
     */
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
     * Static nested type, so Gson and callers can instantiate it without a SplashVideoBean around
     * it.
     */
    public static class DataDTO {
        @SerializedName("AdsId")
        private String AdsId;
        @SerializedName("AdsName")
        private String AdsName;
        @SerializedName("AdsUrl")
        private String AdsUrl;
        @SerializedName("AdsVideoUrl")
        private String AdsVideoUrl;
        @SerializedName("AppUrl")
        private String AppUrl;
        @SerializedName("BannerImgUrl")
        private String BannerImgUrl;
        @SerializedName("CloseType")
        private String CloseType;
        /**
         * A String: a JSON 3 here is kept as "3", and a JSON null or missing key leaves null, so
         * any parse by the caller needs a null check.
         */
        @SerializedName("CountDown")
        private String CountDown;
        @SerializedName("DeepURL")
        private String DeepURL;
        @SerializedName("IconImg")
        private String IconImg;
        @SerializedName("ImgUrl")
        private String ImgUrl;
        /**
         * This and the other int fields reject non-numeric text and booleans during parsing, which
         * fails the whole reply, while a JSON null quietly leaves 0.
         */
        @SerializedName("IsCSJ")
        private int IsCSJ;
        @SerializedName("IsKouLing")
        private int IsKouLing;
        @SerializedName("IsOverdue")
        private int IsOverdue;
        @SerializedName("IsadShow")
        private String IsadShow;
        @SerializedName("IsoPercent")
        private String IsoPercent;
        @SerializedName("IsoUrl")
        private String IsoUrl;
        @SerializedName("IsopenWeb")
        private String IsopenWeb;
        /**
         * An int here, unlike the Object field for the same key in SplashBean.DataDTO, so a
         * fractional JSON value fails the parse instead of arriving as a Double.
         */
        @SerializedName("JumpType")
        private int JumpType;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("Parameter")
        private String Parameter;
        @SerializedName("ShowType")
        private int ShowType;
        @SerializedName("SizeType")
        private int SizeType;
        @SerializedName("StatisticsUrl")
        private String StatisticsUrl;
        @SerializedName("TimeInterval")
        private String TimeInterval;
        @SerializedName("Title")
        private String Title;
        @SerializedName("VideoClickDesc")
        private String VideoClickDesc;
        /**
         * Must fit in an int; a value such as 3000000000 fails the parse instead of wrapping
         * around.
         */
        @SerializedName("VideoTime")
        private int VideoTime;

        /**
         * Getters return stored values as they are; none substitutes a default for a key the reply
         * left out.
         */
        public String getAdsId() {
            return AdsId;
        }

        public String getAdsName() {
            return AdsName;
        }

        public String getAdsUrl() {
            return AdsUrl;
        }

        public String getAdsVideoUrl() {
            return AdsVideoUrl;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public String getBannerImgUrl() {
            return BannerImgUrl;
        }

        public String getCloseType() {
            return CloseType;
        }

        public String getCountDown() {
            return CountDown;
        }

        public String getDeepURL() {
            return DeepURL;
        }

        public String getIconImg() {
            return IconImg;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getIsCSJ() {
            return IsCSJ;
        }

        public int getIsKouLing() {
            return IsKouLing;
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

        public String getIsoUrl() {
            return IsoUrl;
        }

        public String getIsopenWeb() {
            return IsopenWeb;
        }

        public int getJumpType() {
            return JumpType;
        }

        public int getKouLingType() {
            return KouLingType;
        }

        public String getParameter() {
            return Parameter;
        }

        public int getShowType() {
            return ShowType;
        }

        public int getSizeType() {
            return SizeType;
        }

        public String getStatisticsUrl() {
            return StatisticsUrl;
        }

        public String getTimeInterval() {
            return TimeInterval;
        }

        public String getTitle() {
            return Title;
        }

        public String getVideoClickDesc() {
            return VideoClickDesc;
        }

        public int getVideoTime() {
            return VideoTime;
        }

        /**
         * Setters store their argument unchanged, with no null, range or format check.
         */
        public void setAdsId(String AdsId) {
            this.AdsId = AdsId;
        }

        public void setAdsName(String AdsName) {
            this.AdsName = AdsName;
        }

        public void setAdsUrl(String AdsUrl) {
            this.AdsUrl = AdsUrl;
        }

        public void setAdsVideoUrl(String AdsVideoUrl) {
            this.AdsVideoUrl = AdsVideoUrl;
        }

        public void setAppUrl(String AppUrl) {
            this.AppUrl = AppUrl;
        }

        public void setBannerImgUrl(String BannerImgUrl) {
            this.BannerImgUrl = BannerImgUrl;
        }

        public void setCloseType(String CloseType) {
            this.CloseType = CloseType;
        }

        public void setCountDown(String CountDown) {
            this.CountDown = CountDown;
        }

        public void setDeepURL(String DeepURL) {
            this.DeepURL = DeepURL;
        }

        public void setIconImg(String IconImg) {
            this.IconImg = IconImg;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public void setIsCSJ(int IsCSJ) {
            this.IsCSJ = IsCSJ;
        }

        public void setIsKouLing(int IsKouLing) {
            this.IsKouLing = IsKouLing;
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

        public void setIsoUrl(String IsoUrl) {
            this.IsoUrl = IsoUrl;
        }

        public void setIsopenWeb(String IsopenWeb) {
            this.IsopenWeb = IsopenWeb;
        }

        public void setJumpType(int JumpType) {
            this.JumpType = JumpType;
        }

        public void setKouLingType(int KouLingType) {
            this.KouLingType = KouLingType;
        }

        public void setParameter(String Parameter) {
            this.Parameter = Parameter;
        }

        public void setShowType(int ShowType) {
            this.ShowType = ShowType;
        }

        public void setSizeType(int SizeType) {
            this.SizeType = SizeType;
        }

        public void setStatisticsUrl(String StatisticsUrl) {
            this.StatisticsUrl = StatisticsUrl;
        }

        public void setTimeInterval(String TimeInterval) {
            this.TimeInterval = TimeInterval;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setVideoClickDesc(String VideoClickDesc) {
            this.VideoClickDesc = VideoClickDesc;
        }

        /**
         * A stored 0 here cannot later be told apart from a reply that sent no "VideoTime".
         */
        public void setVideoTime(int VideoTime) {
            this.VideoTime = VideoTime;
        }
    }
}
