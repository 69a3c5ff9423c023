/*
 * Publisher callbacks for a reward video ad. The load and reward callbacks carry an id, which the
 * ZJ adapter fills with the trade id.
 */
package com.zj.zjsdk.ad;

/**
 * 激励视频广告回调
 */
public interface ZjRewardVideoAdListener {
    void onZjAdLoaded(String id);

    void onZjAdReward(String id);

    void onZjAdVideoComplete();

    void onZjAdClick();

    void onZjAdClose();

    void onZjAdError(ZjAdError error);
}
