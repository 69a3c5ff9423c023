/*
 * Loads the interstitial ad for a DdSdkInterDialog and wires its views. The constructor copies the
 * dialog's activity into dg.ac, which the request and the click actions use. post sends the signed
 * app and device fields; handle validates and parses the reply, keeps the reporting ids in public
 * fields for the dialog's close report, sets the logo visibility, picks a click action from the ad
 * URL and loads the image. Each failure path calls DdSdkInterAd.callback.error and dismisses the
 * dialog, while a loaded image reveals the container and sends the show and quality reports.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.ad.DdSdkInterAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.InterBean;
import com.bridelix.ddsdk.dialog.DdSdkInterDialog;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

public class DdSdkInterDialogModel {

    private static final String TAG = "DdSdkLog";
    private final DdSdkInterDialog dg;

    public DdSdkInterDialogModel(DdSdkInterDialog dg) {
        this.dg = dg;
        // getActivity() is read here, so the model must be built while the fragment is attached,
        // as it is from onCreateView.
        dg.ac = dg.getActivity();
    }

    /**
     * Read by the click reports below; the dialog's touch listener writes them.
     */
    public float touchX = 0f;
    public float touchY = 0f;
    public String statisticsUrl;
    public String parameter;
    /**
     * These stay null until handle parses a reply, so a dialog closed before that reports null
     * ids.
     */
    public String isoUrl;
    public String adsId;

    public void post() {
        String currentTime = System.currentTimeMillis() + "";

        // Unlike the feed requests, no AdsNumber is sent.
        OkGo.<String>post(NetRequest.banner)
                .params("UserID", DdSdkHelper.userId)
                .params("AppID", DdSdkHelper.appId)
                .params("ShowType", 1)
                .params("CurrentTime", currentTime)
                .params("CheckKey", CheckKeyUtil.getCheckKey(DdSdkHelper.userId + DdSdkHelper.appId + DdSdkHelper.appKey + currentTime))
                .params("WidthPixels", ToolsUtil.getWidth(dg.ac))
                .params("HeightPixels", ToolsUtil.getHeight(dg.ac))
                .params("System", 0)
                .params("NetState", ToolsUtil.getNetWorkType(dg.ac))
                .params("BundleIdentifier", dg.ac.getPackageName())
                .params("is_s", 1)
                .params("is_android", 1)
                .params("IsIphonex", 0)
                .params("AppName", ToolsUtil.getAppName(dg.ac))
                .params("SDKVersion", DdSdkHelper.Version)
                .params("ClientInfo", ClientBeanUtil.getClientInfo(dg.ac))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.log("请求网络失败");
                        DdSdkInterAd.callback.error("请求网络失败");
                        dg.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handle(response.body());
                    }
                });
    }

    private void handle(String body) {
        // Any rejected or unparsable body both reports the error and closes the dialog, so the
        // user is never left with an empty ad.
        if (!CheckBeanUtil.check(body)) {
            DdSdkInterAd.callback.error("解析插屏数据失败");
            dg.dismiss();
            return;
        }

        InterBean bean;
        try {
            bean = new Gson().fromJson(body, InterBean.class);
        } catch (JsonSyntaxException e) {
            LogUtil.log("插屏数据解析失败");
            DdSdkInterAd.callback.error("解析插屏数据失败");
            dg.dismiss();
            return;
        }

        // Stored before any view work so that onDismiss can report them even if the image later
        // fails.
        statisticsUrl = bean.getData().getStatisticsUrl();
        parameter = bean.getData().getParameter();
        isoUrl = bean.getData().getIsoUrl();
        adsId = bean.getData().getAdsId();

        // This uses contains rather than equals, so any IsadShow holding a 0, such as "10", hides
        // the logo.
        if (bean.getData().getIsadShow().contains("0")) {
            dg.tvLogo.setVisibility(View.GONE);
        } else {
            dg.tvLogo.setVisibility(View.VISIBLE);
        }

        if (bean.getData().getAdsUrl().contains("http://") || bean.getData().getAdsUrl().contains("https://")) {
            // A URL with ".apk" anywhere in it is downloaded through AppUpdater instead of being
            // opened.
            if (bean.getData().getAdsUrl().contains(".apk")) {
                dg.iv.setOnClickListener(v -> {
                    ToastUtil.show("开始下载…");
                    new AppUpdater(dg.ac, bean.getData().getAdsUrl()).start();
                    DdSdkReportModel.reportClick(bean.getData().getStatisticsUrl(), bean.getData().getParameter(), bean.getData().getIsoUrl(), "16", bean.getData().getAdsId(), v.getLeft(), v.getTop(), touchX, touchY, v.getWidth(), v.getHeight());
                    DdSdkInterAd.callback.click();
                });
            } else {
                // IsopenWeb "0" opens the system browser; any other value opens WebViewAc inside
                // the app with the URL as the "url" extra.
                if (bean.getData().getIsopenWeb().equals("0")) {
                    dg.iv.setOnClickListener(v -> {
                        // The deep link is tried first and the page is opened afterwards in either
                        // case.
                        deepLink(bean);
                        ToolsUtil.openWithDefaultBrowser(bean.getData().getAdsUrl(), dg.ac);
                        DdSdkReportModel.reportClick(bean.getData().getStatisticsUrl(), bean.getData().getParameter(), bean.getData().getIsoUrl(), "16", bean.getData().getAdsId(), v.getLeft(), v.getTop(), touchX, touchY, v.getWidth(), v.getHeight());
                        DdSdkInterAd.callback.click();
                    });
                } else {
                    dg.iv.setOnClickListener(v -> {
                        deepLink(bean);
                        dg.ac.startActivity(new Intent(dg.ac, WebViewAc.class)
                                .putExtra("url", bean.getData().getAdsUrl()));
                        DdSdkReportModel.reportClick(bean.getData().getStatisticsUrl(), bean.getData().getParameter(), bean.getData().getIsoUrl(), "16", bean.getData().getAdsId(), v.getLeft(), v.getTop(), touchX, touchY, v.getWidth(), v.getHeight());
                        DdSdkInterAd.callback.click();
                    });
                }
            }
        }

        // A null or empty image URL ends the ad before Glide is called.
        if (bean.getData().getImgUrl() == null || bean.getData().getImgUrl().length() <= 0) {
            DdSdkInterAd.callback.error("插屏图片加载失败");
            dg.dismiss();
            return;
        }

        // Both listener methods return false, so Glide still puts the loaded or error image into
        // iv itself.
        ImageUtil.load(dg.iv, bean.getData().getImgUrl(), R.mipmap.img_bg_loading, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                DdSdkInterAd.callback.error("插屏图片加载失败");
                dg.dismiss();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The container stays hidden until the image is ready, so the ad appears together
                // with its show report and the show callback.
                dg.ly.setVisibility(View.VISIBLE);
                DdSdkReportModel.reportShow(bean.getData().getStatisticsUrl(), bean.getData().getParameter());
                DdSdkReportModel.reportQuality(bean.getData().getIsoUrl(), "16", bean.getData().getIsoPercent(), dg.ac);
                DdSdkInterAd.callback.show();
                return false;
            }
        });
    }

    private void deepLink(InterBean bean) {
        // IsKouLing 1 copies the trimmed DeepURL to the clipboard and starts the app by
        // KouLingType; otherwise the untrimmed URL is opened as a scheme. A blank or
        // whitespace-only URL does nothing.
        if (1 == bean.getData().getIsKouLing()) {
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.copyToClipBoard(bean.getData().getDeepURL().trim(), dg.ac);
                ToolsUtil.startAppWithKouLingType(dg.ac, bean.getData().getKouLingType());
            }
        } else {
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.startAppWithScheme(dg.ac, bean.getData().getDeepURL(), bean.getData().getKouLingType());
            }
        }
    }

}
