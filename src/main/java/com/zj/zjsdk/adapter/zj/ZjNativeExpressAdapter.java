/*
 * Native template adapter for the ZJ source that never produces an ad. Every loadAd reports a load
 * failure to adapterListener on the main thread.
 */
package com.zj.zjsdk.adapter.zj;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.base.NativeExpressAdBase;

/**
 * ZJ 自有来源的原生模板：com.zj.zjdsp 没有原生模板广告，加载时报告无广告，由 ZjNativeExpressAd 换下一个广告位
 */
public class ZjNativeExpressAdapter extends NativeExpressAdBase {
    private final String adId;

    public ZjNativeExpressAdapter(Activity activity, String adId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, adId, adListener, container);
        this.adId = adId;
    }

    @Override
    public void loadAd() {
        // Posting delivers the failure after loadAd returns, on the main thread. adapterListener
        // must be set before loadAd is called.
        new Handler(Looper.getMainLooper()).post(() ->
                adapterListener.onAdLoadFail(adId, platform, new ZjAdError(999998, "无原生模板广告")));
    }

    /**
     * Ignored, since no ad view is ever produced.
     */
    @Override
    public void setSize(ZjSize size) {
    }
}
