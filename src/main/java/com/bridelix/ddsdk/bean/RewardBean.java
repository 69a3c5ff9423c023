/*
 * Models a JSON reply with the same Status, Info and Data envelope as the other beans, and Gson
 * fills it by writing each private field from the key in its SerializedName annotation rather than
 * through the setters. The annotation, not the Java name, decides which key a field reads, so
 * renaming a field leaves parsing unchanged as long as the annotation text stays the same. DataDTO
 * lists its 28 keys in a different order from InterVideoBean.DataDTO but with the same names and
 * types; declaration order has no effect on which JSON value lands in which field.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

public class RewardBean {

    /**
     * Null when the reply omits "Info" or sends JSON null; a JSON number or boolean under this key
     * is stored as its text, so true becomes "true".
     */
    @SerializedName("Info")
    private String Info;
    /**
     * Keeps 0 when "Status" is missing or null, so a check for a particular code cannot tell a
     * sent 0 from an absent key.
     */
    @SerializedName("Status")
    private int Status;
    /**
     * Null unless the reply carries a "Data" object; getData returns this same instance, not a
     * copy.
     */
    @SerializedName("Data")
    private DataDTO Data;

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public DataDTO getData() {
        return Data;
    }

    /**
     * Swaps the whole nested object; later getData calls return the new reference or null.
     */
    public void setData(DataDTO Data) {
        this.Data = Data;
    }

    /**
     * Static nested type, so instances exist independently of any RewardBean and can also be built
     * by hand.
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
        /**
         * This key, CountDown and IsoPercent are Strings: a JSON 30 is kept as "30", so callers
         * must parse it and handle null when the key is absent.
         */
        @SerializedName("TimeInterval")
        private String TimeInterval;
        @SerializedName("CloseType")
        private String CloseType;
        @SerializedName("CountDown")
        private String CountDown;
        /**
         * An int: a quoted "1" still parses to 1, but text that is not a number fails the whole
         * parse rather than defaulting to 0.
         */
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
         * Must hold a whole number within int range; 2.5 or 3000000000 makes Gson reject the
         * reply.
         */
        @SerializedName("JumpType")
        private int JumpType;
        @SerializedName("IsCSJ")
        private int IsCSJ;
        @SerializedName("IsKouLing")
        private int IsKouLing;
        @SerializedName("VideoTime")
        private int VideoTime;
        @SerializedName("VideoClickDesc")
        private String VideoClickDesc;
        @SerializedName("AdsVideoUrl")
        private String AdsVideoUrl;
        @SerializedName("StatisticsUrl")
        private String StatisticsUrl;
        @SerializedName("IconImg")
        private String IconImg;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("BannerImgUrl")
        private String BannerImgUrl;
        @SerializedName("ShowType")
        private int ShowType;

        /**
         * Getters return the stored values untouched, with no defaults substituted for missing
         * keys.
         */
        public String getAdsId() {
            return AdsId;
        }

        public void setAdsId(String AdsId) {
            this.AdsId = AdsId;
        }

        public String getAdsName() {
            return AdsName;
        }

        public void setAdsName(String AdsName) {
            this.AdsName = AdsName;
        }

        public String getAdsUrl() {
            return AdsUrl;
        }

        public void setAdsUrl(String AdsUrl) {
            this.AdsUrl = AdsUrl;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public void setAppUrl(String AppUrl) {
            this.AppUrl = AppUrl;
        }

        public String getDeepURL() {
            return DeepURL;
        }

        public void setDeepURL(String DeepURL) {
            this.DeepURL = DeepURL;
        }

        public String getIsoUrl() {
            return IsoUrl;
        }

        public void setIsoUrl(String IsoUrl) {
            this.IsoUrl = IsoUrl;
        }

        public String getIsopenWeb() {
            return IsopenWeb;
        }

        public void setIsopenWeb(String IsopenWeb) {
            this.IsopenWeb = IsopenWeb;
        }

        public String getTimeInterval() {
            return TimeInterval;
        }

        public void setTimeInterval(String TimeInterval) {
            this.TimeInterval = TimeInterval;
        }

        public String getCloseType() {
            return CloseType;
        }

        public void setCloseType(String CloseType) {
            this.CloseType = CloseType;
        }

        public String getCountDown() {
            return CountDown;
        }

        public void setCountDown(String CountDown) {
            this.CountDown = CountDown;
        }

        public int getIsOverdue() {
            return IsOverdue;
        }

        public void setIsOverdue(int IsOverdue) {
            this.IsOverdue = IsOverdue;
        }

        public String getIsadShow() {
            return IsadShow;
        }

        public void setIsadShow(String IsadShow) {
            this.IsadShow = IsadShow;
        }

        public String getIsoPercent() {
            return IsoPercent;
        }

        public void setIsoPercent(String IsoPercent) {
            this.IsoPercent = IsoPercent;
        }

        public String getParameter() {
            return Parameter;
        }

        public void setParameter(String Parameter) {
            this.Parameter = Parameter;
        }

        public int getSizeType() {
            return SizeType;
        }

        public void setSizeType(int SizeType) {
            this.SizeType = SizeType;
        }

        public int getJumpType() {
            return JumpType;
        }

        public void setJumpType(int JumpType) {
            this.JumpType = JumpType;
        }

        public int getIsCSJ() {
            return IsCSJ;
        }

        public void setIsCSJ(int IsCSJ) {
            this.IsCSJ = IsCSJ;
        }

        public int getIsKouLing() {
            return IsKouLing;
        }

        public void setIsKouLing(int IsKouLing) {
            this.IsKouLing = IsKouLing;
        }

        public int getVideoTime() {
            return VideoTime;
        }

        /**
         * Assigns without this. because the lower-case parameter differs from the field; renaming
         * the parameter to VideoTime would make the line assign the parameter to itself and leave
         * the field unchanged.
         */
        public void setVideoTime(int videoTime) {
            VideoTime = videoTime;
        }

        public String getVideoClickDesc() {
            return VideoClickDesc;
        }

        public void setVideoClickDesc(String videoClickDesc) {
            VideoClickDesc = videoClickDesc;
        }

        public String getAdsVideoUrl() {
            return AdsVideoUrl;
        }

        public void setAdsVideoUrl(String adsVideoUrl) {
            AdsVideoUrl = adsVideoUrl;
        }

        public String getStatisticsUrl() {
            return StatisticsUrl;
        }

        public void setStatisticsUrl(String statisticsUrl) {
            StatisticsUrl = statisticsUrl;
        }

        public String getIconImg() {
            return IconImg;
        }

        public void setIconImg(String iconImg) {
            IconImg = iconImg;
        }

        public int getKouLingType() {
            return KouLingType;
        }

        public void setKouLingType(int kouLingType) {
            KouLingType = kouLingType;
        }

        public String getBannerImgUrl() {
            return BannerImgUrl;
        }

        public void setBannerImgUrl(String bannerImgUrl) {
            BannerImgUrl = bannerImgUrl;
        }

        public int getShowType() {
            return ShowType;
        }

        /**
         * Stores the value unchecked, and a stored 0 reads the same as a reply that never sent
         * "ShowType".
         */
        public void setShowType(int showType) {
            ShowType = showType;
        }
    }
}
