/*
 * Base state for native template sources: a weakly held Activity, the publisher listener, position
 * id, platform and container. It also holds the adapterListener and isAdLoading flag used when a
 * load fails. Subclasses implement loadAd and setSize. onZjAdError clears the loading flag before
 * calling the publisher.
 */
package com.zj.zjsdk.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.adapter.common.RewardVideoAdapter;

import java.lang.ref.WeakReference;

/**
 * 原生模板广告基类
 */
public abstract class NativeExpressAdBase {
    /**
     * Weak so the base does not keep the Activity alive. getActivity returns null once the
     * Activity is collected.
     */
    private final WeakReference<Activity> activity;
    protected ZjNativeExpressAdListener adListener;
    protected String posId;
    protected String adType = "NativeExpress";
    protected String platform;
    protected ViewGroup container;
    /**
     * Reuses the reward video failure interface, so native, splash and reward video sources report
     * load failures the same way.
     */
    public RewardVideoAdapter.AdapterListener adapterListener;
    public boolean isAdLoading;

    public NativeExpressAdBase(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        this.activity = new WeakReference<>(activity);
        this.posId = posId;
        this.adListener = adListener;
        this.container = container;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void setPlatAndId(String platform, String posId) {
        this.platform = platform;
        this.posId = posId;
    }

    protected void onZjAdError(ZjAdError error) {
        isAdLoading = false;
        adListener.onZjAdError(error);
    }

    public abstract void loadAd();

    public abstract void setSize(ZjSize size);
}
