/*
 * Requests and shows one reward video ad. The setters fill in the user id, reward name, amount and
 * extra string, and loadAd sends them as request parameters through the base class. The base class
 * answers through loadAdDataComplete or loadAdDataError. On success only the first returned item
 * is built into a render whose view is inflated at once, and the listener gets the trade id.
 * showAD then opens that render and records whether a dialog was shown. The setters must run
 * before loadAd to affect the request.
 */
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.render.ZjDspRewardVideoAdRender;

import java.util.HashMap;
import java.util.List;

/**
 * 激励视频广告
 */
public class ZjDspRewardVideoAd extends ZjDspAd {
    ZjDspRewardVideoAdRender adRender;
    ZjDspRewardVideoAdListener adListener;
    boolean hasShow;
    /**
     * These defaults are sent when the caller sets nothing before loadAd.
     */
    protected String userId = "defaultDspUserId";
    protected String rewardName = "默认奖励";
    protected int rewardAmount = 1;
    protected String extra = "";
    protected boolean volumeOn;

    public ZjDspRewardVideoAd(Activity activity,ZjDspRewardVideoAdListener adListener,String adId, String key) {
        super(activity,adId, key);
        adType = "RewardVideo";
        this.adListener = adListener;
    }

    public void loadAd(){
        HashMap<String,Object> extraInfo = new HashMap<>();
        extraInfo.put("user_id",userId);
        extraInfo.put("reward_name",rewardName);
        extraInfo.put("reward_amount",rewardAmount);
        extraInfo.put("extra",extra);
        loadAdDataFromServer(extraInfo);
    }

    public boolean hasShown(){
        return hasShow;
    }

    public void showAD() {
        showAD(getActivity());
    }

    /**
     * Does nothing until a load has completed; hasShow becomes true only when the render had a
     * view to put in a dialog.
     */
    public void showAD(Activity activity) {
        if (adRender!=null){
            hasShow = adRender.showAd(activity);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    protected void loadAdDataComplete(List<ZjDspAdItemData> adItemData) {
        // Only the first item is used, so the list is expected to hold at least one.
        adRender = new ZjDspRewardVideoAdRender(adItemData.get(0),reference,adListener);
        adRender.render(getActivity());
        // Reset so that a fresh load reads as not yet shown, even if an earlier ad was shown.
        hasShow = false;
        if (adListener!=null){
            adListener.onRewardVideoAdLoaded(tradeId);
        }
    }

    @Override
    protected void loadAdDataError(ZjDspAdError error) {
        // Load failures reach the listener through the same callback that the render uses for
        // playback errors.
        if (adListener!=null){
            adListener.onRewardVideoAdShowError(error);
        }
    }
}
