/*
 * Fetches one splash ad for a DdSdkSplashAd, parses the reply and wires the result into that ad's
 * views and callbacks. post() sends the request, and its success callback passes the body to
 * handle(). handle() copies the ad fields into this model, picks a click action from the jump URL,
 * sets skip, countdown and logo visibility, then loads the image and adds the ad view to its
 * container. Every failure path calls error() and then finishCountdown() on the ad's callback.
 * Display reports and the countdown start only once the image is ready, while click reports and
 * deepLink() run inside the click listeners.
 */
package com.bridelix.ddsdk.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.SplashBean;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.io.File;

/**
 * 开屏广告数据的请求与处理
 */
public class DdSdkSplashAdModel {

    /**
     * 用于DdSdk的标签
     */
    private static final String TAG = "DdSdkLog";

    /**
     * DdSdkSplash实例
     */
    final DdSdkSplashAd ad;

    /**
     * 构造DdSdkSplashAdModel
     *
     * @param ad DdSdkSplashAd实例
     */
    public DdSdkSplashAdModel(DdSdkSplashAd ad) {
        // All other methods reach the activity, views, countdown state and callback through this
        // reference.
        this.ad = ad;
    }

    /**
     * 广告ID
     */
    public String adsId;

    /**
     * 广告跳转地址
     */
    public String adsUrl;

    /**
     * 素材质量上报地址
     */
    public String isoUrl;

    /**
     * 是否用WebView打开
     */
    public String isOpenWithWebView;

    /**
     * 数据上报地址
     */
    public String statisticsUrl;

    /**
     * 数据上报标识
     */
    public String parameter;

    /**
     * 素材质量上报比率
     */
    public String isoPercent;

    /**
     * 手指按下时x坐标 初始化：0.0f
     */
    public float touchX = 0.0f;

    /**
     * 手指按下时y坐标 初始化：0.0f
     */
    public float touchY = 0.0f;

    /**
     * 是否已获取到广告 初始化：false
     */
    public boolean isHaveAd = false;

    /**
     * 处理开屏数据
     *
     * @param json json数据
     */
    private void handle(String json) {
        // This check and the Gson parse below end the same way: error(), then finishCountdown(),
        // then return, so nothing below runs on rejected input.
        if (!CheckBeanUtil.check(json)) {
            ad.callback.error("解析开屏数据失败");
            ad.callback.finishCountdown();
            return;
        }

        SplashBean bean;

        try {
            bean = new Gson().fromJson(json, SplashBean.class);
        } catch (JsonSyntaxException e) {
            LogUtil.log("解析开屏数据失败");
            ad.callback.error("解析开屏数据失败");
            ad.callback.finishCountdown();
            return;
        }
        // The reply is copied into the public fields before any view work, and isHaveAd turns true
        // here even if the image URL is later found empty or the image fails to load.
        adsId = bean.getData().getAdsId();
        isoUrl = bean.getData().getIsoUrl();
        adsUrl = bean.getData().getAdsUrl();
        isOpenWithWebView = bean.getData().getIsopenWeb();
        statisticsUrl = bean.getData().getStatisticsUrl();
        parameter = bean.getData().getParameter();
        isoPercent = bean.getData().getIsoPercent();
        isHaveAd = true;
        if (bean.getData().getAdsUrl().contains("http://") || bean.getData().getAdsUrl().contains("https://")) {//确认是网址
            if (bean.getData().getAdsUrl().contains(".apk")) {//apk链接：内置下载
                // The click starts the download, reports the click and fires click() at once,
                // without waiting for the download to end.
                ad.iv.setOnClickListener(v -> {
                    ToastUtil.show("开始下载…");
                    new AppUpdater(ad.ac, bean.getData().getAdsUrl()).setUpdateCallback(new UpdateCallback() {
                        @Override
                        public void onDownloading(boolean b) {

                        }

                        @Override
                        public void onFinish(File file) {
                            // Only the finish callback changes the ad state; the other download
                            // callbacks do nothing.
                            ad.isOnForeground = false;
                            ad.startNewActivityTimer();
                            ad.countdown = 1;
                        }

                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onStart(String url) {
                        }

                        @Override
                        public void onProgress(long progress, long total, boolean isChange) {

                        }
                    }).start();
                    // Every click report passes type "18", the clicked view's left, top, width and
                    // height, and whatever touchX and touchY hold at that moment (0.0f unless set
                    // from outside).
                    DdSdkReportModel.reportClick(bean.getData().getStatisticsUrl(), bean.getData().getParameter(), bean.getData().getIsoUrl(), "18", bean.getData().getAdsId(), v.getLeft(), v.getTop(), touchX, touchY, v.getWidth(), v.getHeight());
                    ad.callback.click();
                });
            } else {
                // "0" opens the URL in the default browser, and any other value opens it in
                // WebViewAc under the "url" extra. Both branches first mark the ad as not in the
                // foreground, set countdown to 1 and run deepLink().
                if (bean.getData().getIsopenWeb().equals("0")) {
                    ad.iv.setOnClickListener(v -> {
                        ad.isOnForeground = false;
                        ad.countdown = 1;
                        // deepLink() runs before the URL is opened, so the clipboard copy or app
                        // launch is attempted first.
                        deepLink(bean);

                        ToolsUtil.openWithDefaultBrowser(bean.getData().getAdsUrl(), ad.ac);
                        DdSdkReportModel.reportClick(bean.getData().getStatisticsUrl(), bean.getData().getParameter(), bean.getData().getIsoUrl(), "18", bean.getData().getAdsId(), v.getLeft(), v.getTop(), touchX, touchY, v.getWidth(), v.getHeight());
                        ad.startNewActivityTimer();
                        ad.callback.click();
                    });
                } else {
                    ad.iv.setOnClickListener(v -> {
                        ad.isOnForeground = false;
                        ad.countdown = 1;
                        deepLink(bean);

                        ad.ac.startActivity(new Intent(ad.ac, WebViewAc.class).putExtra("url", bean.getData().getAdsUrl()));
                        DdSdkReportModel.reportClick(bean.getData().getStatisticsUrl(), bean.getData().getParameter(), bean.getData().getIsoUrl(), "18", bean.getData().getAdsId(), v.getLeft(), v.getTop(), touchX, touchY, v.getWidth(), v.getHeight());
                        ad.startNewActivityTimer();
                        ad.callback.click();
                    });
                }
            }
        }

        // Close type "2" shows the skip button and hides the countdown text, and every other value
        // does the reverse.
        if (bean.getData().getCloseType().equals("2")) {
            ad.tvSkip.setVisibility(View.VISIBLE);
            ad.tvCountdown.setVisibility(View.GONE);
        } else {
            ad.tvSkip.setVisibility(View.GONE);
            ad.tvCountdown.setVisibility(View.VISIBLE);
        }

        try {
            // countdown is countDown times timeInterval, so "5" and "1" give 5. If either string
            // is not an integer, the exception is swallowed and countdown keeps the value the ad
            // already had.
            ad.countdown = Integer.parseInt(bean.getData().getCountDown()) * Integer.parseInt(bean.getData().getTimeInterval());
        } catch (NumberFormatException ignored) {

        }

        // Any value containing the character 0 hides the logo, so "10" hides it as well as "0".
        if (bean.getData().getIsadShow().contains("0")) {
            ad.tvLogo.setVisibility(View.GONE);
        } else {
            ad.tvLogo.setVisibility(View.VISIBLE);
        }
        // Returning here also skips addView below, so the ad view is never added when there is no
        // image URL.
        if (bean.getData().getImgUrl() == null || bean.getData().getImgUrl().length() <= 0) {//图片为空
            ad.callback.error("开屏图片加载失败");
            ad.callback.finishCountdown();
            return;
        }

        // Both listener methods return false, which leaves Glide to handle the target as usual.
        ImageUtil.load(ad.iv, bean.getData().getImgUrl(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ad.callback.error("开屏图片加载失败");
                ad.callback.finishCountdown();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Show and quality reports, startCountdown() and show() all wait for the image, so
                // a failed load sends no display report.
                DdSdkReportModel.reportShow(bean.getData().getStatisticsUrl(), bean.getData().getParameter());
                DdSdkReportModel.reportQuality(bean.getData().getIsoUrl(), "18", bean.getData().getIsoPercent(), ad.ac);

                ad.startCountdown();
                ad.callback.show();
                return false;
            }
        });

        // This line is reached whenever the image URL is non-empty, whichever listener method the
        // load ends in.
        ad.fl.addView(ad.view);
    }

    /**
     * DeepLink
     *
     * @param bean SplashBean实例
     */
    private void deepLink(SplashBean bean) {
        // An isKouLing of 1 copies the trimmed deep URL to the clipboard and launches the app
        // chosen by kouLingType. Any other value opens the deep URL, untrimmed, as a scheme. A
        // deep URL that is blank after trimming does nothing in either case.
        if (1 == bean.getData().getIsKouLing()) {//口令
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.copyToClipBoard(bean.getData().getDeepURL().trim(), ad.ac);
                ToolsUtil.startAppWithKouLingType(ad.ac, bean.getData().getKouLingType());
            }
        } else {//scheme
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.startAppWithScheme(ad.ac, bean.getData().getDeepURL(), bean.getData().getKouLingType());
            }
        }
    }

    /**
     * 发送网络请求获取开屏数据
     */
    public void post() {
        // One millisecond timestamp string is sent as CurrentTime and is also appended to userId,
        // appId and appKey to build CheckKey, so both must come from this same variable.
        String currentTime = "" + System.currentTimeMillis();

        // ShowType, System, is_s, is_android and IsIphonex are fixed values, and the screen size,
        // network type, package and app name come from the ad's activity.
        OkGo.<String>post(NetRequest.splash).params("UserID", DdSdkHelper.userId)
                .params("AppID", DdSdkHelper.appId)
                .params("ShowType", 1)
                .params("CurrentTime", currentTime)
                .params("CheckKey", CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey + currentTime))
                .params("WidthPixels", ToolsUtil.getWidth(ad.ac))
                .params("HeightPixels", ToolsUtil.getHeight(ad.ac))
                .params("System", 0)
                .params("NetState", ToolsUtil.getNetWorkType(ad.ac))
                .params("BundleIdentifier", ad.ac.getPackageName())
                .params("is_s", 1)
                .params("is_android", 1)
                .params("IsIphonex", 0)
                .params("AppName", ToolsUtil.getAppName(ad.ac))
                .params("SDKVersion", DdSdkHelper.Version)
                .params("ClientInfo", ClientBeanUtil.getClientInfo(ad.ac))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // A network failure ends the same way as a parse failure: error(), then
                        // finishCountdown().
                        super.onError(response);
                        LogUtil.log("请求网络失败");
                        ad.callback.error("请求网络失败");
                        ad.callback.finishCountdown();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body goes to handle(), which does all validation.
                        handle(response.body());
                    }
                });

    }
}
