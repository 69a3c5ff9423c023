/*
 * Base for reward video sources. It keeps the Activity weakly, plus the publisher listener,
 * position id and volume flag. It also holds user and reward settings for subclasses to apply when
 * loading. Subclasses supply load, show, expiry, shown-state and destroy. onZjAdError forwards
 * straight to the publisher listener.
 */
package com.zj.zjsdk.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import java.lang.ref.WeakReference;

/**
 * 激励视频广告基类：广告位、回调与奖励设置
 */
public abstract class RewardVideoAdBase {
    /**
     * Weak so the base does not keep the Activity alive. getActivity returns null once the
     * Activity is collected.
     */
    private final WeakReference<Activity> activity;
    /**
     * Set only in the constructor, so each instance always reports to the same listener.
     */
    private final ZjRewardVideoAdListener adListener;
    /**
     * Public and mutable so that RewardVideoAdapter.setPlatAndId can change it after construction.
     */
    public String posId;
    protected boolean volumeOn;
    /**
     * These stay null or 0 unless their setters are called before a subclass loads.
     */
    protected String userId;
    protected String rewardName;
    protected int rewardAmount;
    protected String extra;

    public RewardVideoAdBase(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        this.activity = new WeakReference<>(activity);
        this.posId = posId;
        this.adListener = adListener;
        this.volumeOn = volumeOn;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public ZjRewardVideoAdListener getAdListener() {
        return adListener;
    }

    protected void onZjAdError(ZjAdError error) {
        adListener.onZjAdError(error);
    }

    public abstract void loadAd();

    public abstract void showAD();

    public abstract void showAD(Activity activity);

    public abstract long getExpireTimestamp();

    public abstract boolean hasShown();

    public abstract void destroy();

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
