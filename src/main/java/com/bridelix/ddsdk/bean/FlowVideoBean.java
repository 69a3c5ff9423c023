/*
 * Models a JSON response whose Data is one DataDTO item rather than a list, mapped by Gson through
 * @SerializedName keys. The item combines video, banner, icon and image links with timing values,
 * jump and display settings, and a local isClicked flag. Every accessor only reads or writes a
 * single field.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Status is 0, and Info and Data are null, when the JSON omits them. A missing item therefore
 * shows up as null from getData.
 */
public class FlowVideoBean {

    @SerializedName("Status")
    private int Status;
    @SerializedName("Info")
    private String Info;
    @SerializedName("Data")
    private DataDTO Data;

    /**
     * Returns the stored item itself, so calling setClicked on it marks the same object that every
     * other holder sees.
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
     * Static, so Gson can create items without an enclosing FlowVideoBean instance.
     */
    public static class DataDTO {
        @SerializedName("AdsId")
        private String AdsId;
        @SerializedName("AdsName")
        private String AdsName;
        @SerializedName("AdsUrl")
        private String AdsUrl;
        /**
         * AdsVideoUrl, BannerImgUrl, IconImg and ImgUrl are separate links, and each may be null
         * on its own. A caller using one of them has to check that one.
         */
        @SerializedName("AdsVideoUrl")
        private String AdsVideoUrl;
        @SerializedName("IsOverdue")
        private int IsOverdue;
        @SerializedName("AppUrl")
        private String AppUrl;
        @SerializedName("DeepURL")
        private String DeepURL;
        @SerializedName("BannerImgUrl")
        private String BannerImgUrl;
        /**
         * CountDown is text while VideoTime is an int. Reading CountDown as a number, e.g.
         * Integer.parseInt("5") giving 5, throws NumberFormatException on null, empty or
         * non-numeric text.
         */
        @SerializedName("CountDown")
        private String CountDown;
        @SerializedName("IconImg")
        private String IconImg;
        @SerializedName("ImgUrl")
        private String ImgUrl;
        /**
         * CloseType and TimeInterval are Strings, compared with equals after a null check.
         * JumpType, ShowType and SizeType are ints, compared with ==.
         */
        @SerializedName("CloseType")
        private String CloseType;
        @SerializedName("StatisticsUrl")
        private String StatisticsUrl;
        @SerializedName("Title")
        private String Title;
        @SerializedName("JumpType")
        private int JumpType;
        @SerializedName("IsKouLing")
        private int IsKouLing;
        @SerializedName("KouLingType")
        private int KouLingType;
        @SerializedName("Parameter")
        private String Parameter;
        @SerializedName("IsadShow")
        private String IsadShow;
        @SerializedName("IsopenWeb")
        private String IsopenWeb;
        @SerializedName("IsoPercent")
        private String IsoPercent;
        @SerializedName("IsoUrl")
        private String IsoUrl;
        @SerializedName("TimeInterval")
        private String TimeInterval;
        /**
         * IsCSJ, ShowType, VideoTime and SizeType default to 0 when their keys are absent, so 0 is
         * what a caller sees for both an explicit zero and a missing key.
         */
        @SerializedName("IsCSJ")
        private int IsCSJ;
        @SerializedName("ShowType")
        private int ShowType;
        @SerializedName("VideoTime")
        private int VideoTime;
        @SerializedName("SizeType")
        private int SizeType;
        @SerializedName("VideoClickDesc")
        private String VideoClickDesc;
        /**
         * Not annotated, so Gson maps it to the JSON key isClicked. A fresh item starts false, and
         * within this class only setClicked changes it.
         */
        private boolean isClicked = false;  //标记是否点过了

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

        public int getIsOverdue() {
            return IsOverdue;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public String getDeepURL() {
            return DeepURL;
        }

        public String getBannerImgUrl() {
            return BannerImgUrl;
        }

        public String getCountDown() {
            return CountDown;
        }

        public String getIconImg() {
            return IconImg;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getCloseType() {
            return CloseType;
        }

        public String getStatisticsUrl() {
            return StatisticsUrl;
        }

        public String getTitle() {
            return Title;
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

        public String getTimeInterval() {
            return TimeInterval;
        }

        public int getIsCSJ() {
            return IsCSJ;
        }

        public int getShowType() {
            return ShowType;
        }

        public int getVideoTime() {
            return VideoTime;
        }

        public int getSizeType() {
            return SizeType;
        }

        public String getVideoClickDesc() {
            return VideoClickDesc;
        }

        /**
         * Reads false until setClicked(true) is called. Gson keeps the initializer's false when
         * the JSON has no isClicked key, because the default constructor runs first.
         */
        public boolean isClicked() {
            return isClicked;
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

        public void setAdsVideoUrl(String AdsVideoUrl) {
            this.AdsVideoUrl = AdsVideoUrl;
        }

        public void setIsOverdue(int IsOverdue) {
            this.IsOverdue = IsOverdue;
        }

        public void setAppUrl(String AppUrl) {
            this.AppUrl = AppUrl;
        }

        public void setDeepURL(String DeepURL) {
            this.DeepURL = DeepURL;
        }

        public void setBannerImgUrl(String BannerImgUrl) {
            this.BannerImgUrl = BannerImgUrl;
        }

        public void setCountDown(String CountDown) {
            this.CountDown = CountDown;
        }

        public void setIconImg(String IconImg) {
            this.IconImg = IconImg;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public void setCloseType(String CloseType) {
            this.CloseType = CloseType;
        }

        public void setStatisticsUrl(String StatisticsUrl) {
            this.StatisticsUrl = StatisticsUrl;
        }

        public void setTitle(String Title) {
            this.Title = Title;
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

        public void setTimeInterval(String TimeInterval) {
            this.TimeInterval = TimeInterval;
        }

        public void setIsCSJ(int IsCSJ) {
            this.IsCSJ = IsCSJ;
        }

        public void setShowType(int ShowType) {
            this.ShowType = ShowType;
        }

        public void setVideoTime(int VideoTime) {
            this.VideoTime = VideoTime;
        }

        public void setSizeType(int SizeType) {
            this.SizeType = SizeType;
        }

        public void setVideoClickDesc(String VideoClickDesc) {
            this.VideoClickDesc = VideoClickDesc;
        }

        /**
         * This setter and isClicked are the only accessors on the item for local state; every
         * other accessor mirrors a JSON key.
         */
        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }
    }
}
