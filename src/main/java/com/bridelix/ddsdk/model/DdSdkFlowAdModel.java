/*
 * Requests a batch of feed ads for a DdSdkFlowAd and turns the reply into that ad's views. post
 * sends app, device and timestamp fields signed by a CheckKey, and a successful reply goes to
 * handle, which validates and parses it, asks the ad to create views, fills each one according to
 * ad.type and passes ad.views to the ad's callback. Network, validation and parse failures end in
 * callback.error instead. deepLink opens the target of one parsed item.
 */
package com.bridelix.ddsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.FlowBean;
import com.bridelix.ddsdk.net.NetRequest;
import com.bridelix.ddsdk.util.CheckBeanUtil;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.ClientBeanUtil;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

public class DdSdkFlowAdModel {

    private static final String TAG = "DdSdkLog";
    private final DdSdkFlowAd ad;

    public DdSdkFlowAdModel(DdSdkFlowAd ad) {
        this.ad = ad;
    }

    /**
     * Touch point starting at zero; this class never writes or reads it.
     */
    public float touchX = 0f;
    public float touchY = 0f;

    public void post() {
        // The same millisecond timestamp is sent as CurrentTime and folded into CheckKey, so both
        // must come from this one value.
        String currentTime = System.currentTimeMillis() + "";

        // CheckKey is built from userId, appId, appKey and the timestamp concatenated in that
        // order; AdsNumber asks for ad.count items.
        OkGo.<String>post(NetRequest.flow)
                .params("UserID", DdSdkHelper.userId)
                .params("AppID", DdSdkHelper.appId)
                .params("ShowType", ad.type)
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
                .params("AdsNumber", ad.count)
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
        // Bodies that CheckBeanUtil rejects are reported before Gson sees them.
        if (!CheckBeanUtil.check(body)) {
            ad.callback.error("解析信息流数据失败");
            return;
        }

        FlowBean bean;
        try {
            bean = new Gson().fromJson(body, FlowBean.class);
        } catch (JsonSyntaxException e) {
            LogUtil.log("解析信息流数据失败");
            ad.callback.error("解析信息流数据失败");
            return;
        }

        // Type 23 gets a single view that receives the whole data list; every other type gets one
        // view per item, filled by index.
        if (23 == ad.type) {
            ad.createView(1);
            ad.setFlowType23Data(bean.getData());
        } else {
            // A type not listed below still creates the views but fills none of them; an empty
            // list passes 0 to createView.
            ad.createView(bean.getData().size());
            for (int i = 0; i < bean.getData().size(); i++) {
                if (1 == ad.type) {
                    ad.setFlowType1Data(bean.getData().get(i), i);
                } else if (4 == ad.type) {
                    ad.setFlowType4Data(bean.getData().get(i), i);
                } else if (6 == ad.type) {
                    ad.setFlowType6Data(bean.getData().get(i), i);
                } else if (3 == ad.type) {
                    ad.setFlowType3Data(bean.getData().get(i), i);
                } else if (22 == ad.type) {
                    ad.setFlowType22Data(bean.getData().get(i), i);
                } else if (62 == ad.type) {
                    ad.setFlowType62Data(bean.getData().get(i), i);
                }
            }
        }
        // Reached after every successful parse, whatever the type.
        ad.callback.getFlowViews(ad.views);
    }

    public void deepLink(FlowBean.DataDTO b) {
        // When IsKouLing is 1, the trimmed DeepURL is copied to the clipboard and the app is
        // started by KouLingType; otherwise the untrimmed URL is opened as a scheme. A blank or
        // whitespace-only URL does nothing in either case.
        if (1 == b.getIsKouLing()) {
            if (b.getDeepURL().trim().length() > 0) {
                ToolsUtil.copyToClipBoard(b.getDeepURL().trim(), ad.ac);
                ToolsUtil.startAppWithKouLingType(ad.ac, b.getKouLingType());
            }
        } else {
            if (b.getDeepURL().trim().length() > 0) {
                ToolsUtil.startAppWithScheme(ad.ac, b.getDeepURL(), b.getKouLingType());
            }
        }
    }

}
