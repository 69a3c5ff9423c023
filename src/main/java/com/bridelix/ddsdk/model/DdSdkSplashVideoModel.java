/*
 * Fetches one splash video ad for a DdSdkSplashVideoAc activity, copies the ad's fields into this
 * model and plays the video in that activity's video view. post() sends the request and hands the
 * reply body to handle(). handle() loads the image into the activity, starts playback, calls
 * show() on the static DdSdkSplashVideoAd.callback, then sets the logo and countdown. Parse and
 * network failures call error() and finish the activity, and an empty video URL finishes it after
 * a toast. isGoToWebViewForVideoFailed, isReportShow, isPlayOk, isMute and the touch coordinates
 * are never changed by this class.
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
import com.bridelix.ddsdk.activity.DdSdkSplashVideoAc;
import com.bridelix.ddsdk.ad.DdSdkSplashVideoAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.SplashVideoBean;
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
 * SplashVideoModel
 * 用于处理广告数据，更新UI
 */
public class DdSdkSplashVideoModel {
    /**
     * 用于DdSdk的标签
     */
    private static final String TAG = "DdSdkLog";

    /**
     * AdsUrl
     * 开屏广告跳转地址
     */
    public String adsUrl;

    /**
     * IsOpenWithWebView
     * 是否调用webView打开
     */
    public String isOpenWithWebView;

    /**
     * StatisticsUrl
     * 数据上报地址
     */
    public String statisticsUrl;

    /**
     * Parameter
     * 数据上报标识
     */
    public String parameter;

    /**
     * AdsId
     * 广告ID
     */
    public String adsId;

    /**
     * IsoUrl
     * 素材质量上报地址
     */
    public String isoUrl;

    /**
     * IsoPercent
     * 广告素材iso检测的比率
     */
    public String isoPercent;

    /**
     * 播放器是否已初始化
     */
    public boolean isInitVideoPlayer = false;

    /**
     * 视频失败时是否转到WebView的标记
     */
    public boolean isGoToWebViewForVideoFailed = false;

    /**
     * 上报曝光一次标记
     */
    public boolean isReportShow = false;

    /**
     * 是否已成功播放
     */
    public boolean isPlayOk = false;

    /**
     * 当前的播放器是否为静音
     */
    public boolean isMute = false;

    /**
     * 记录最后点击或者滑动屏幕的x，y坐标
     */
    public float touchX = 0f, touchY = 0f;

    /**
     * countdown starts at 5 and is replaced in handle() by countDown times timeInterval when both
     * parse as integers.
     */
    public int countdown = 5;

    /**
     * 控制视频广告是否可以跳过
     */
    public int jumpType = 0;
    /**
     * 所属的开屏视频页面
     */
    private final DdSdkSplashVideoAc ac;
    /**
     * All views, the player and the device info in the request come from this activity, and every
     * failure path finishes it.
     */
    public DdSdkSplashVideoModel( DdSdkSplashVideoAc ac) {
        this.ac = ac;
    }

    /**
     * 处理开屏视频数据
     *
     * @param json json数据
     */
    private void handle(String json) {
        // Unlike the image splash, failures here call error() and then finish the activity rather
        // than ending a countdown.
        if (!CheckBeanUtil.check(json)) {
            DdSdkSplashVideoAd.callback.error("解析开屏视频数据失败");
            ac.finish();
            return;
        }

        SplashVideoBean bean;

        try {
            bean = new Gson().fromJson(json, SplashVideoBean.class);
        } catch (JsonSyntaxException e) {
            DdSdkSplashVideoAd.callback.error("解析开屏视频数据失败");
            LogUtil.log("解析开屏视频数据失败");
            ac.finish();
            return;
        }

        // All fields are copied before playback starts, and jumpType is taken directly from the
        // reply.
        adsId = bean.getData().getAdsId();
        isoUrl = bean.getData().getIsoUrl();

        adsUrl = bean.getData().getAdsUrl();
        isOpenWithWebView = bean.getData().getIsopenWeb();

        statisticsUrl = bean.getData().getStatisticsUrl();
        parameter = bean.getData().getParameter();

        jumpType = bean.getData().getJumpType();

        isoPercent = bean.getData().getIsoPercent();

        // The image listener ignores both outcomes, so a failed image load neither reports an
        // error nor stops the video path.
        ImageUtil.load(ac.iv, bean.getData().getImgUrl(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });

        // An empty video URL finishes the activity after a toast, but it sends no error()
        // callback.
        if (bean.getData().getAdsVideoUrl().length() <= 0) {//视频地址为空
            ToastUtil.show("获取到融合广告\n该版本未支持融合广告，跳过\n媒体对接如无融合需要不会出现此问题，请忽略");
            ac.finish();
            return;
        }
        // The player is set to AndroidMedia, given the URL and started before show() is reported.
        // isInitVideoPlayer turns true only after all of that has run.
        ac.videoView.setDecodeMedia(AndroidMedia.class);
        ac.videoView.setUp(bean.getData().getAdsVideoUrl());
        ac.videoView.play();
        DdSdkSplashVideoAd.callback.show();
        isInitVideoPlayer = true;

        // Any value containing 0 hides the logo, the same rule as the image splash.
        if(bean.getData().getIsadShow().contains("0")){
            ac.tvLogo.setVisibility(View.GONE);
        }else{
            ac.tvLogo.setVisibility(View.VISIBLE);
        }
        try {
            // countdown is the product of the two reply strings, so "5" and "1" give 5. If either
            // fails to parse, countdown keeps its previous value, which is 5 at first.
            countdown=Integer.parseInt(bean.getData().getCountDown())*Integer.parseInt(bean.getData().getTimeInterval());
        }catch (NumberFormatException ignored){

        }
    }

    /**
     * 发送网络请求获取开屏视频数据
     */
    public void post() {
        // The same timestamp string is sent as CurrentTime and fed into CheckKey together with
        // userId, appId and appKey.
        String currentTime = "" + System.currentTimeMillis();

        OkGo.<String>post(NetRequest.splashVideo).params("UserID", DdSdkHelper.userId)
                .params("AppID", DdSdkHelper.appId)
                .params("ShowType", 1)
                .params("CurrentTime", currentTime)
                .params("CheckKey", CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey + currentTime))
                .params("WidthPixels", ToolsUtil.getWidth(ac))
                .params("HeightPixels", ToolsUtil.getHeight(ac))
                .params("System", 0)
                .params("NetState", ToolsUtil.getNetWorkType(ac))
                .params("BundleIdentifier", ac.getPackageName())
                .params("is_s", 1)
                .params("is_android", 1)
                .params("IsIphonex", 0)
                .params("AppName", ToolsUtil.getAppName(ac))
                .params("SDKVersion", DdSdkHelper.Version)
                .params("ClientInfo", ClientBeanUtil.getClientInfo(ac))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.log("请求网络失败");
                        // A network failure calls error() and finishes the activity, while the
                        // success path leaves every check to handle().
                        DdSdkSplashVideoAd.callback.error("请求网络失败");
                        ac.finish();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handle(response.body());
                    }
                });

    }

}
