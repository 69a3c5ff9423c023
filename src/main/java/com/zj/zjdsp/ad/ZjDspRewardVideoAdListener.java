package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

/**
 * 激励视频广告回调
 */
public interface ZjDspRewardVideoAdListener {
    void onRewardVideoAdLoaded(String tradeId);

    void onRewardVideoAdShowError(ZjDspAdError error);

    void onRewardVideoAdReward(String tradeId);

    void onRewardVideoAdVideoComplete();

    void onRewardVideoAdClick();

    void onRewardVideoAdClose();
}
