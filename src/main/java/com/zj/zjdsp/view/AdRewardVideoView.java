/*
 * Reward-video ad template that binds its child views, fills them from an ad item and relays
 * playback events to an InternalListener. The host sets adItemData, calls loadSubViews once the
 * layout exists, then calls show; playback actually starts in onPrepared. As AdMediaView's
 * listener, it turns remaining seconds into the countdown label and reveals the close button on
 * completion or error. It also handles clicks on the mute, close and ad-info views. The mute
 * preference is static, so it carries over to later instances.
 */
package com.zj.zjdsp.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.zjdsp.R;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.widget.AdRelativeLayout;
import com.zj.zjdsp.widget.CircleCornerButton;
import com.zj.zjdsp.widget.CircleImageButton;

public class AdRewardVideoView extends AdRelativeLayout implements AdMediaView.AdMediaViewListener, View.OnClickListener {
    public AdMediaView adMediaView;
    public ZjDspAdItemData adItemData;
    public AdInfoView infoView;
    public CircleImageButton muteButton;
    public CircleImageButton closeButton;
    public CircleCornerButton countDownButton;
    public NetImageView imageView;

    /**
     * Optional. Each callback checks it for null, so the view works without a host listener.
     */
    InternalListener internalListener; // 模板内部事件监听器

    public interface InternalListener {
        /// 广告点击
        void onAdClick();
        /// 关闭按钮
        void onClose();
        /// 播放进度变化
        void onPlayTimeChanged(int second);
        /// 播放结束
        void onPlayCompletion();
        /// 播放失败
        void onPlayError(int what);
    }

    public AdRewardVideoView(@NonNull Context context) {
        super(context);
    }

    public AdRewardVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public AdRewardVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdRewardVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setInternalListener(InternalListener listener) {
        this.internalListener = listener;
    }

    /**
     * Must run before show, setState or any click, because those read the fields assigned here.
     * Setting adMediaView.listener to this is what routes playback events to this class.
     */
    public void loadSubViews() {
        imageView = findViewById(R.id.image_ad);
        // 获取视频视图
        adMediaView = findViewById(R.id.mediaView_video);
        adMediaView.listener = this;
        // 获取倒计时按钮
        countDownButton = findViewById(R.id.button_countDown);
        // 获取静音按钮
        muteButton = findViewById(R.id.button_mute);
        muteButton.setOnClickListener(this);
        closeButton = findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        // 获取广告信息视图
        infoView = findViewById(R.id.infoView_ad);
        infoView.setOnClickListener(this);
        infoView.getStateButton().setOnClickListener(this);
    }

    public void setState(String state) {
        infoView.setState(state);
    }

    /**
     * Requires adItemData and its video to be non-null. The URI is set before loadVideo, so the
     * controller binds to a source that is already preparing.
     */
    public void show(Activity activity) {
        adMediaView.setVideoUrl(adItemData.video.url);
        imageView.setImageURL(adItemData.image);
        adMediaView.loadVideo(activity);
        infoView.setLogoUrl(adItemData.logo);
        infoView.setTitle(adItemData.title);
        infoView.setDesc(adItemData.desc);
    }

    public void showCloseButton() {
        closeButton.setVisibility(VISIBLE);
    }

    /**
     * Static, so all instances in the process share the mute choice, and the next ad reapplies it
     * in onPrepared.
     */
    static boolean isMute;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_mute) { //静音
            // Flips the shared flag. The icon changes through onMuteStateChanged only once
            // AdMediaView holds a MediaPlayer.
            isMute = !isMute;
            adMediaView.setMute(isMute);
        } else if (id == R.id.button_close) { // 关闭按钮
            if (internalListener != null) {
                internalListener.onClose();
            }
        } else if (id == R.id.infoView_ad || id == R.id.button_state) { // 点击事件
            if (internalListener != null) {
                internalListener.onAdClick();
            }
        }
    }

    /**
     * The label shows remaining seconds, while the host receives elapsed seconds. For example, a
     * 15 s video at 4.2 s shows "10s" and reports 4.
     */
    @Override
    public void onPlayTimeChanged(int time) {
        countDownButton.setText(time + "s");
        if (internalListener != null) {
            internalListener.onPlayTimeChanged(adMediaView.getPlayDuration() / 1000);
        }
    }

    /**
     * Shows the close button and hides the video and countdown before telling the host.
     */
    @Override
    public void onPlayCompletion() {
        closeButton.setVisibility(VISIBLE);
        adMediaView.setVisibility(View.GONE);
        countDownButton.setVisibility(View.INVISIBLE);
        if (internalListener != null) {
            internalListener.onPlayCompletion();
        }
    }

    /**
     * Only exposes the close button; the video view stays visible.
     */
    @Override
    public void onPlayError(int what) {
        closeButton.setVisibility(VISIBLE);
        if (internalListener != null) {
            internalListener.onPlayError(what);
        }
    }

    /**
     * Left empty, so the repeated State_Stop ticks from AdMediaView have no effect here.
     */
    @Override
    public void onPlayStateChanged(String state) {

    }

    /**
     * The label starts at the full duration. The shared mute flag is reapplied now that the
     * MediaPlayer exists, and then playback and polling start.
     */
    @Override
    public void onPrepared(int duration) {
        countDownButton.setText(duration + "s");
        adMediaView.setMute(isMute);
        adMediaView.startVideo();
    }

    @Override
    public void onMuteStateChanged(boolean isMute) {
        // The null check covers callbacks that arrive before loadSubViews. While muted, the button
        // shows the unmute drawable, and the mute drawable otherwise.
        if (muteButton != null) {
            if (isMute) {
                muteButton.setImageResource(R.drawable.zj_splash_unmute);
            } else {
                muteButton.setImageResource(R.drawable.zj_splash_mute);
            }
        }
    }
}
