/*
 * Splash adapter for the ZJ source that never shows an ad. Both fetch methods report a load
 * failure to adapterListener on the main thread, and showAd does nothing.
 */
package com.zj.zjsdk.adapter.zj;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.base.SplashAdBase;

/**
 * ZJ 自有来源的开屏：com.zj.zjdsp 没有开屏广告，加载时报告无广告，由 ZjSplashAd 换下一个广告位
 */
public class ZjSplashAdapter extends SplashAdBase {
    private final String adId;

    public ZjSplashAdapter(Activity activity, ZjSplashAdListener adListener, String adId, int fetchTimeOut) {
        super(activity, adListener, adId, fetchTimeOut);
        this.adId = adId;
    }

    @Override
    public void fetchAdOnly() {
        // Posted so that the failure arrives after the fetch call returns. adapterListener must be
        // set before fetching.
        new Handler(Looper.getMainLooper()).post(() ->
                adapterListener.onAdLoadFail(adId, platform, new ZjAdError(999998, "无开屏广告")));
    }

    @Override
    public void fetchAndShowIn(ViewGroup adContainer) {
        fetchAdOnly();
    }

    @Override
    public void showAd(ViewGroup container) {
    }
}
