/*
 * Base for splash sources. It holds the Activity weakly, plus the publisher listener, position id,
 * fetch timeout and platform, and the adapterListener and isAdLoading flag for load failures.
 * Subclasses implement fetch, fetch-and-show and show-into-container. onZjAdError clears the
 * loading flag, then calls the publisher.
 */
package com.zj.zjsdk.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter.common.RewardVideoAdapter;

import java.lang.ref.WeakReference;

/**
 * 开屏广告基类：广告位、回调与加载失败时的 adapterListener
 */
public abstract class SplashAdBase {
    private final WeakReference<Activity> activity;
    protected ZjSplashAdListener adListener;
    protected String posId;
    /**
     * Stored as given. This class itself does not use it.
     */
    protected int fetchTimeOut;
    protected String platform;
    public RewardVideoAdapter.AdapterListener adapterListener;
    public boolean isAdLoading;

    public SplashAdBase(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        this.activity = new WeakReference<>(activity);
        this.adListener = adListener;
        this.posId = posId;
        this.fetchTimeOut = fetchTimeOut;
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

    public abstract void fetchAdOnly();

    public abstract void fetchAndShowIn(ViewGroup adContainer);

    public abstract void showAd(ViewGroup container);

    /**
     * By default this reports the needed permissions as already present.
     */
    public boolean checkAndRequestPermission() {
        return true;
    }

    /**
     * By default any permission result counts as granted, whatever requestCode or grantResults
     * hold.
     */
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return true;
    }
}
