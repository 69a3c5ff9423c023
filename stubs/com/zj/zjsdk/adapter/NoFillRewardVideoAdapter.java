/*
 * Stand-in for the outside ad networks' reward video (gdt, TT, ks, BD are not rebuilt): loading
 * reports no fill through the adapter listener, so that ZjRewardVideoAd falls back to the next id.
 */
package com.zj.zjsdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.common.RewardVideoAdapter;

public class NoFillRewardVideoAdapter extends RewardVideoAdapter {
    private final String adId;

    public NoFillRewardVideoAdapter(Activity activity, String adId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, adId, adListener, volumeOn);
        this.adId = adId;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> adapterListener.onAdLoadFail(adId, platform, new ZjAdError(5004, "no fill")));
    }

    @Override
    public void showAD() {
    }

    @Override
    public void showAD(Activity activity) {
    }

    @Override
    public long getExpireTimestamp() {
        return -1L;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
