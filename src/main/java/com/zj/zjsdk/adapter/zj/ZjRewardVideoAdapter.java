/*
 * Bridges the publisher-facing reward video API to ZjDspRewardVideoAd. The constructor builds the
 * inner ad with the SDK appID, and loadAd copies the user and reward settings into it before
 * loading. The inner ad's callbacks land here and are forwarded to the publisher listener. Errors
 * that arrive while isAdLoading is set go to adapterListener instead, so another source can be
 * tried.
 */
package com.zj.zjsdk.adapter.zj;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspRewardVideoAd;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.common.RewardVideoAdapter;

/**
 * ZJ 自有来源（com.zj.zjdsp）的激励视频
 */
public class ZjRewardVideoAdapter extends RewardVideoAdapter implements ZjDspRewardVideoAdListener {
    private final String adId;
    private final ZjDspRewardVideoAd ad;

    public ZjRewardVideoAdapter(Activity activity, String adId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, adId, adListener, volumeOn);
        this.adId = adId;
        // appID is read only here, so ZjSdkManager must hold it before this adapter is built.
        ad = new ZjDspRewardVideoAd(activity, this, adId, ZjSdkManager.instance().appID);
    }

    @Override
    public void loadAd() {
        // Settings are pushed on every load, so the setters must be called before loadAd to take
        // effect.
        ad.setUserId(userId);
        ad.setRewardName(rewardName);
        ad.setRewardAmount(rewardAmount);
        ad.setExtra(extra);
        ad.loadAd();
    }

    @Override
    public void showAD() {
        ad.showAD();
    }

    @Override
    public void showAD(Activity activity) {
        ad.showAD(activity);
    }

    @Override
    public long getExpireTimestamp() {
        return -1L;
    }

    @Override
    public boolean hasShown() {
        return ad.hasShown();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onRewardVideoAdLoaded(String tradeId) {
        // Clears the loading flag so that later errors from this ad are treated as show errors and
        // go to the publisher.
        isAdLoading = false;
        getAdListener().onZjAdLoaded(tradeId);
    }

    @Override
    public void onRewardVideoAdShowError(ZjDspAdError error) {
        ZjAdError adError = new ZjAdError(error.getErrorCode(), error.getErrorMsg());
        if (isAdLoading && adapterListener != null) {
            isAdLoading = false;
            adapterListener.onAdLoadFail(adId, platform, adError);
        } else {
            onZjAdError(adError);
        }
    }

    @Override
    public void onRewardVideoAdReward(String tradeId) {
        getAdListener().onZjAdReward(tradeId);
    }

    @Override
    public void onRewardVideoAdVideoComplete() {
        getAdListener().onZjAdVideoComplete();
    }

    @Override
    public void onRewardVideoAdClick() {
        getAdListener().onZjAdClick();
    }

    @Override
    public void onRewardVideoAdClose() {
        getAdListener().onZjAdClose();
    }
}
