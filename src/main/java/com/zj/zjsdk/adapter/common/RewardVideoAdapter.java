/*
 * Reward video base for one ad source. It adds a platform name, a load-failure listener and an
 * isAdLoading flag. Subclasses use the flag to decide whether an error goes to the listener or to
 * the publisher.
 */
package com.zj.zjsdk.adapter.common;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.base.RewardVideoAdBase;

/**
 * 一个广告来源的激励视频：加载失败交给 adapterListener，由它换下一个广告位
 */
public abstract class RewardVideoAdapter extends RewardVideoAdBase {
    public String platform;
    public AdapterListener adapterListener;
    public boolean isAdLoading;

    public RewardVideoAdapter(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
    }

    /**
     * Repoints the adapter at another platform and position id, overwriting the base's posId.
     */
    public void setPlatAndId(String platform, String posId) {
        this.platform = platform;
        this.posId = posId;
    }

    public interface AdapterListener {
        /**
         * @param errorId 出错的广告位 id
         */
        void onAdLoadFail(String errorId, String platform, ZjAdError adError);
    }
}
