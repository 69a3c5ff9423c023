/*
 * Fetches a single feed video ad for a DdSdkFlowVideoAd with ShowType and AdsNumber both fixed at
 * 1, otherwise sending the same signed app and device fields as the feed ad request. A valid reply
 * is kept in bean and the ad is told to build its view; network, validation and parse failures go
 * to callback.error instead. The public fields are state shared with the ad, and deepLink reads
 * bean, so it may run only after a reply has parsed.
 */
package com.bridelix.ddsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.ad.DdSdkFlowVideoAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.FlowVideoBean;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

public class DdSdkFlowVideoModel {

    private static final String TAG = "DdSdkLog";
    private final DdSdkFlowVideoAd ad;

    public DdSdkFlowVideoModel(DdSdkFlowVideoAd ad) {
        this.ad = ad;
    }

    public float touchX = 0f;
    public float touchY = 0f;
    /**
     * Flags and a countdown starting at 5, held here for the ad; this class never changes them.
     */
    public boolean isGoToWebViewForVideoFailed = false;
    public boolean isReport = false;
    public int countdown = 5;
    /**
     * Replaced only when a reply parses, so it stays null until the first success.
     */
    public FlowVideoBean bean;

    public void post() {
        // One timestamp feeds both CurrentTime and CheckKey, so the two always match.
        String currentTime = System.currentTimeMillis() + "";

        OkGo.<String>post(NetRequest.flowVideo)
                .params("UserID", DdSdkHelper.userId)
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
                .params("AdsNumber", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.log("请求网络失败");
                        ad.callback.error("请求网络失败");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handle(response.body());
                    }
                });
    }

    private void handle(String body) {
        if (!CheckBeanUtil.check(body)) {
            ad.callback.error("解析信息流视频数据失败");
            return;
        }

        try {
            // Assigned straight to the field so that deepLink can read this same reply later.
            bean = new Gson().fromJson(body, FlowVideoBean.class);
        } catch (JsonSyntaxException e) {
            LogUtil.log("信息数据解析失败");
            ad.callback.error("解析信息流视频数据失败");
            return;
        }
        // Reached only after validation and parsing both succeed.
        ad.setView();
    }

    public void deepLink() {
        // IsKouLing 1 copies the trimmed DeepURL to the clipboard and starts the app by
        // KouLingType; any other value opens the untrimmed URL as a scheme. A blank URL does
        // nothing.
        if (1 == bean.getData().getIsKouLing()) {
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.copyToClipBoard(bean.getData().getDeepURL().trim(), ad.ac);
                ToolsUtil.startAppWithKouLingType(ad.ac, bean.getData().getKouLingType());
            }
        } else {
            if (bean.getData().getDeepURL().trim().length() > 0) {
                ToolsUtil.startAppWithScheme(ad.ac, bean.getData().getDeepURL(), bean.getData().getKouLingType());
            }
        }
    }

}
