/*
 * Wraps a VideoView for ad playback and reports progress, state, mute and errors through a single
 * AdMediaViewListener. The two-argument constructor inflates the layout and hooks the player
 * callbacks. When onPrepared fires it sets isPrepared and captures the MediaPlayer. After that,
 * startVideo begins playback and starts a handler runnable that polls every 500 ms. The expected
 * order is setVideoUrl, then loadVideo, then startVideo once prepared. Before preparation,
 * startVideo and pauseStart do nothing and isPlaying returns false.
 */
package com.zj.zjdsp.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.zjdsp.R;
import com.zj.zjdsp.widget.AdFullScreenVideoView;
import com.zj.zjdsp.widget.AdRelativeLayout;

public class AdMediaView extends AdRelativeLayout{
    public AdFullScreenVideoView videoView;
    private Handler handler  = new Handler();
    /**
     * Runs on the handler's looper. While playing it reports the remaining whole seconds, e.g.
     * duration 15000 ms at position 4200 ms gives 10800 / 1000 = 10. Otherwise it reports
     * State_Stop. It reposts itself every 500 ms until removed.
     */
    private Runnable runnable = new Runnable(){
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int currentPosition = videoView.getCurrentPosition();

                if (listener != null) {
                    listener.onPlayTimeChanged((videoView.getDuration() - currentPosition) / 1000);
                }
            } else {
                if (listener != null) {
                    // Fires on every tick while not playing, including while paused, so listeners
                    // get State_Stop repeatedly.
                    listener.onPlayStateChanged(State_Stop);
                }
            }
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Set only by the prepared callback and never reset here. It gates startVideo, pauseStart,
     * isPlaying and the focus request in loadVideo.
     */
    boolean isPrepared;
    /**
     * Whole seconds, truncated by the integer division in onPrepared.
     */
    int duration;

    public AdMediaViewListener listener;

    /**
     * Values for onPlayStateChanged. The polling runnable sends only State_Stop, and changeState
     * forwards whatever string it is given.
     */
    public static final String State_NONE = "State_NONE";
    public static final String State_Pause = "State_Pause";
    public static final String State_Playing = "State_Playing";
    public static final String State_Prepared = "State_Prepared";
    public static final String State_Stop= "State_Stop";

    public interface AdMediaViewListener {
        void onPlayTimeChanged(int second);
        void onPlayCompletion();
        void onPlayStateChanged(String state);
        void onMuteStateChanged(boolean isMute);
        void onPrepared(int duration);
        void onPlayError(int what);
    }

    /**
     * This constructor neither inflates the layout nor sets videoView, so every method that
     * touches videoView depends on the view being built through the two-argument path.
     */
    public AdMediaView(@NonNull Context context) {
        super(context);
    }

    public AdMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_media_view, this, true);
        // 实例化子视图(一定要在上面的布局加载完成后再获取)
        videoView = findViewById(R.id.videoView_ad);
        setVideoViewListener(videoView);
    }

    public AdMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The string is parsed as-is. VideoView prepares the source asynchronously, so the prepared
     * listener fires later.
     */
    public void setVideoUrl(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        videoView.setVisibility(View.VISIBLE);
    }

    MediaController mediaController;
    /**
     * Creates the MediaController once per view and keeps it invisible, so it only binds controls
     * to the player. Later calls reuse it, and focus is requested only until the player is
     * prepared.
     */
    public void loadVideo(Activity activity) {
        if (mediaController == null) {
            mediaController = new MediaController(activity);
            mediaController.setVisibility(View.INVISIBLE);

            mediaController.setMediaPlayer(videoView);
            videoView.setMediaController(mediaController);
        }
        if (!isPrepared) { //  notReady
            videoView.requestFocus();
        }
    }

    /**
     * Returns the elapsed position in milliseconds, not a total duration.
     */
    public int getPlayDuration() {
        return videoView.getCurrentPosition();
    }

    public void startVideo() {
        if (isPrepared) {
            // Removing the runnable first keeps a single polling chain even if startVideo is
            // called again. The zero delay runs the first tick on the next handler pass.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable,0);
            videoView.start();
        }
    }

    /**
     * Toggles between pause and play and is ignored until prepared. It does not touch the polling
     * runnable.
     */
    public void pauseStart() {
        if (isPrepared) {
            if (videoView.isPlaying()) { // 播放中
                videoView.pause();
            } else {
                videoView.start();
            }
        }
    }

    public boolean isPlaying() {
        if (isPrepared) {
            return videoView.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * Unlike the other controls, this call is not gated on isPrepared.
     */
    public void pauseVideo() {
        videoView.pause();
    }

    boolean isMute = false;
    /**
     * Stores the flag even when no MediaPlayer is known yet. The volume change and listener notice
     * happen only after onPrepared has captured the player, so an earlier call must be repeated
     * later to take effect.
     */
    public void setMute(boolean isMute) {
        this.isMute = isMute;
        if (mediaPlayer != null) {
            if (this.isMute) {
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(1, 1);
            }

            if (listener != null) {
                listener.onMuteStateChanged(this.isMute);
            }
        }
    }

    public boolean isMute() {
        return isMute;
    }

    private MediaPlayer mediaPlayer;

    private void setMediaPlayer(MediaPlayer mp) {
        this.mediaPlayer = mp;
    }

    private void setVideoViewListener(VideoView videoView) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Duration is truncated from milliseconds, e.g. 15999 ms becomes 15 s.
                isPrepared = true;
                setMediaPlayer(mp);

                duration = mp.getDuration()/1000; // 毫秒变成秒
                if (listener != null) {
                    listener.onPrepared(duration);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPlayCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onPlayError(what);
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and the completion listener is not called.
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Returning false leaves every info event unhandled.
                return false;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting runnable so it no longer fires after the view leaves the
        // window.
        handler.removeCallbacks(runnable);
    }

    /**
     * Package-level hook that pushes an arbitrary state string to the listener.
     */
    void changeState(String state) {
        if (listener != null) {
            listener.onPlayStateChanged(state);
        }
    }
}
