/*
 * Requests one rewarded video ad for the DdSdkRewardAc screen and fills that screen with it, using
 * RewardBean, NetRequest.rewardVideo and DdSdkRewardAd.callback in the same steps as the
 * interstitial model. post() sends the signed request, and a network error closes the screen after
 * reporting the error. A successful body goes to handle(), which validates and parses it, stores
 * the reporting values in the public fields, binds images, texts and video, starts playback and
 * then calls show on the reward callback. Every failure inside handle() also reports an error and
 * finishes the activity.
 */
package com.bridelix.ddsdk.model;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.activity.DdSdkRewardAc;
import com.bridelix.ddsdk.ad.DdSdkRewardAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.RewardBean;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import org.song.videoplayer.media.AndroidMedia;

/**
 * 激励视频数据 model
 */
public class DdSdkRewardModel {

    //adsId
    public String adsId;
    //广告链接
    public String adsUrl;
    //素材质量上报地址
    public String isoUrl;
    //是否开启webView
    public String isOpenWithWebView;
    //素材质量上报比率
    public String isoPercent;
    //透传参数
    public String parameter;
    //监测链接
    public String statisticsUrl;

    /**
     * 视频对象初始化成功
     */
    public boolean isInitVideoPlayer = false;

    /**
     * 视频播放出错，跳转至 h5 播放
     */
    public boolean isGoToWebViewForVideoFailed = false;

    /**
     * 是否已上报展示
     */
    public boolean isReportShow = false;

    /**
     * 是否完成视频
     */
    public boolean isPlayOk = false;

    /**
     * 视频播放对象内静音
     */
    public boolean isMute = false;

    //触摸位置
    public float touchX, touchY = 0f;

    /**
     * 关闭倒计时
     */
    public int countdown = 5;

    //点击跳转地址类型
    public int jumpType = 0;

    /**
     * Activity that supplies the views to fill and is closed on any failure; it is set once in the
     * constructor.
     */
    private final DdSdkRewardAc ac;

    public DdSdkRewardModel(DdSdkRewardAc ac) {
        this.ac = ac;
    }

    //处理
    private void handle(String json) {
        RewardBean bean;
        // A rejected body is reported as a parse failure and closes the screen before any field or
        // view changes.
        if (!CheckBeanUtil.check(json)) {
            DdSdkRewardAd.callback.error("解析激励数据失败");
            ac.finish();
            return;
        }
        try {
            // Gson syntax errors take the same exit as a failed check, with an extra log line.
            bean = new Gson().fromJson(json, RewardBean.class);
        } catch (JsonSyntaxException e) {
            DdSdkRewardAd.callback.error("解析激励数据失败");
            LogUtil.log("解析激励数据失败");
            ac.finish();
            return;
        }

        /* adsId */
        adsId = bean.getData().getAdsId();
        /* 素材质量上报地址 */
        isoUrl = bean.getData().getIsoUrl();
        /* 广告链接 */
        adsUrl = bean.getData().getAdsUrl();
        /* 是否用 webView 打开 */
        isOpenWithWebView = bean.getData().getIsopenWeb();
        /* 监测地址 */
        statisticsUrl = bean.getData().getStatisticsUrl();
        /* 透传参数 */
        parameter = bean.getData().getParameter();
        /* 点击跳转地址类型 */
        jumpType = bean.getData().getJumpType();
        /* 素材质量上报比率 */
        isoPercent = bean.getData().getIsoPercent();

        /* 图片 */
        ImageUtil.load(ac.iv, bean.getData().getImgUrl(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // False hands the failed image back to Glide's default handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // False lets Glide put the loaded drawable into ac.iv itself.
                return false;
            }
        });
        /* logo */
        ImageUtil.load(ac.ivLogo, bean.getData().getIconImg(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Logo load failures are likewise left to Glide.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // False keeps Glide's normal display of the logo.
                return false;
            }
        });
        /* 标题 */
        ac.tv1.setText(bean.getData().getAdsName());
        /* 描述 */
        ac.tv2.setText(bean.getData().getTitle());
        /* 文案 */
        ac.tvGo.setText(bean.getData().getVideoClickDesc());

        /* 视频 */
        if (bean.getData().getAdsVideoUrl().length() <= 0) {
            // With no video URL the screen closes after texts and images were set; the reward
            // callback never gets show() and isInitVideoPlayer remains false.
            ToastUtil.show("获取到融合广告\n该版本未支持融合广告，跳过\n媒体对接如无融合需要不会出现此问题，请忽略");
            ac.finish();
            return;
        }
        // AndroidMedia is chosen as the decoder before the URL is loaded and playback starts.
        ac.videoView.setDecodeMedia(AndroidMedia.class);
        ac.videoView.setUp(bean.getData().getAdsVideoUrl());

        // Playback is requested before show() is reported, so the listener is told only once
        // play() has been called.
        ac.videoView.play();

        // show() means playback was requested, not that the video has rendered or finished.
        DdSdkRewardAd.callback.show();

        // Only reached once every early exit has been passed and play() was called.
        isInitVideoPlayer = true;

        /* logo */
        if (bean.getData().getIsadShow().contains("0")) {
            // Any '0' in the string hides the label, e.g. "0" or "20"; strings without a 0 leave
            // it visible.
            ac.tvLogo.setVisibility(View.GONE);
        } else {
            ac.tvLogo.setVisibility(View.VISIBLE);
        }
        //关闭倒计时
        try {
            // Countdown = countDown × timeInterval, e.g. "5" and "3" give 15; a non-numeric value
            // in either leaves the earlier countdown, 5 unless changed elsewhere.
            countdown = Integer.parseInt(bean.getData().getCountDown()) *
                    Integer.parseInt(bean.getData().getTimeInterval());
        } catch (NumberFormatException ignored) {
        }
    }

    public void post() {
        // The same millisecond string is sent as CurrentTime and mixed into the CheckKey, keeping
        // the two consistent.
        String currentTime = System.currentTimeMillis() + "";
        String userId = DdSdkHelper.userId;
        String appId = DdSdkHelper.appId;
        String appKey = DdSdkHelper.appKey;
        // Asynchronous POST; the screen's fate depends on which callback runs.
        OkGo.<String>post(NetRequest.rewardVideo)
                .params("UserID", userId)//媒体平台方用户ID
                .params("AppID", appId)//应用ID
                .params("ShowType", 1)//展示类型
                .params("CurrentTime", currentTime)//	当前时间（距离1970年1月1日0点0时0分0秒的毫秒数）
                .params("CheckKey", CheckKeyUtil.getCheckKey(userId + appId + appKey + currentTime))//校验值
                .params("WidthPixels", ToolsUtil.getWidth(ac))//	屏幕宽度
                .params("HeightPixels", ToolsUtil.getHeight(ac))//	屏幕高度
                .params("System", 0)//	0 android
                .params("NetState", ToolsUtil.getNetWorkType(ac))//	联网方式
                .params("BundleIdentifier", ac.getPackageName())//	android 填包名
                .params("is_s", 1)
                .params("is_android", 1)
                .params("IsIphonex", 0)//固定传 0
                .params("AppName", ToolsUtil.getAppName(ac))//	应用名字
                .params("SDKVersion", DdSdkHelper.Version)//	SDK版本
                .params("ClientInfo", ClientBeanUtil.getClientInfo(ac))//	客户端信息
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // The default error handling runs before the reward-specific steps.
                        super.onError(response);
                        //网络请求失败，直接关闭页面
                        LogUtil.log("请求网络失败");
                        // The reward listener is told of the failure before the screen goes away.
                        DdSdkRewardAd.callback.error("请求网络失败");
                        // Closing here ends the ad, since no data will arrive to fill the views.
                        ac.finish();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is handed over as is; handle() checks it and closes the screen
                        // if it cannot be used.
                        handle(response.body());
                    }
                });
    }
}
