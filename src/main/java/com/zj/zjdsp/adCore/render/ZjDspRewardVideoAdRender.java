/*
 * Shows a reward video ad full screen and turns player events into reports and listener calls.
 * render inflates the video view and gives it the ad item and the handler's label. showAd wraps
 * that view in a full-screen dialog whose show and cancel hooks report display and close. As play
 * time arrives, the reward fires once the valid duration is reached, and the close button appears
 * after the skip duration. Completion, errors and taps are reported and forwarded. render must run
 * before showAd, or showAd returns false.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.AdRewardVideoView;
import com.zj.zjdsp.view.ShowFullScreenDialog;

import java.lang.ref.WeakReference;

public class ZjDspRewardVideoAdRender extends ZjDspAdRender implements AdRewardVideoView.InternalListener {
    AdRewardVideoView rewardVideoView;
    ZjDspRewardVideoAdListener adListener;
    ShowFullScreenDialog fullScreenDialog;
    /**
     * Ensures the reward fires at most once per render, even though play time keeps arriving.
     */
    boolean hasReward = false;
    /**
     * Holds the latest second reported by the player, which is sent with the close event.
     */
    int playDuration;


    public ZjDspRewardVideoAdRender(ZjDspAdItemData data, WeakReference<Activity> reference,ZjDspRewardVideoAdListener adListener) {
        super(data, reference);
        this.adListener = adListener;
    }

    @Override
    public void render(Context context) {
        // Inflated with no parent; the dialog becomes its container in showAd.
        rewardVideoView = (AdRewardVideoView) LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_reward_video_view,null);
        rewardVideoView.loadSubViews();
        rewardVideoView.setInternalListener(this);
        rewardVideoView.adItemData = adItemData;
        if (adHandler!=null){
            rewardVideoView.setState(adHandler.getState());
        }
    }

    public boolean showAd(Activity activity){
        if(rewardVideoView !=null){
            // A new dialog is made on each call, and fullScreenDialog keeps only the latest one.
            fullScreenDialog = new ShowFullScreenDialog(activity,rewardVideoView);
            fullScreenDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Playback starts only once the dialog is on screen, and it uses the render's
                    // own activity rather than the one passed in.
                    rewardVideoView.show(getActivity());
                    ZjDspReport.eventReport(adItemData,"EVENT_SHOW");
                }
            });
            fullScreenDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Reached when the dialog is cancelled, as onClose does, and reports how many
                    // seconds were played.
                    ZjDspReport.eventReport(adItemData,"EVENT_CLOSE","PlayDuration:"+playDuration);
                }
            });
            fullScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            fullScreenDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public View getAdView() {
        return rewardVideoView;
    }

    @Override
    public void onPlayTimeChanged(int second) {
        playDuration = second;
        // For example, with valid_duration 15, the reward fires on the first tick at 15 or more,
        // and hasReward blocks it on later ticks; the listener gets an empty string.
        if (second>=adItemData.video.valid_duration&&!hasReward){
            hasReward = true;
            ZjDspReport.eventReport(adItemData,"EVENT_FINISH","onRewardVideoAdReward");
            if (adListener!=null){
                adListener.onRewardVideoAdReward("");
            }
        }
        // Checked on every tick, so showCloseButton is called again on each later tick past
        // skip_duration.
        if (second>=adItemData.video.skip_duration){
            rewardVideoView.showCloseButton();
        }
    }

    @Override
    public void onPlayCompletion() {
        ZjDspReport.eventReport(adItemData,"EVENT_FINISH","onRewardVideoAdVideoComplete");
        if (adListener!=null){
            adListener.onRewardVideoAdVideoComplete();
        }
    }

    @Override
    public void onPlayError(int what) {
        ZjDspReport.eventReport(adItemData,"EVENT_ERROR","onRewardVideoAdShowError");
        if (adListener!=null){
            // The player's error code is passed on as the error code.
            adListener.onRewardVideoAdShowError(new ZjDspAdError(what,"视频播放失败"));
        }
    }

    @Override
    public void onAdClick() {
        // The handler acts first (open, install, download or page), and then the listener hears of
        // the click.
        executeClickAction();
        if (adListener!=null){
            adListener.onRewardVideoAdClick();
        }
    }

    @Override
    public void onClose() {
        if (fullScreenDialog!=null){
            // cancel runs the cancel listener set in showAd, so the close event is reported before
            // the listener's close callback.
            fullScreenDialog.cancel();
        }
        if (adListener!=null){
            adListener.onRewardVideoAdClose();
        }
    }

    @Override
    public void adStateChanged(String newState) {
        if (rewardVideoView!=null){
            rewardVideoView.setState(newState);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
