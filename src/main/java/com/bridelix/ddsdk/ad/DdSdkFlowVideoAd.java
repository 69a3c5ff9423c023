/*
 * Builds a feed-style video ad view. getFlowVideoView inflates the layout, attaches the player
 * listener and asks a DdSdkFlowVideoModel to post its request, and setView later fills the view
 * from model.bean. setView then starts two timers: one plays the video while the view is on screen
 * and pauses it otherwise, reporting the first display once, and the other counts down before the
 * skip control works. The host gets the view through FlowVideoCallback, which also hears of show,
 * skip and error. release stops both timers and the player, and may run before or after setView.
 */
package com.bridelix.ddsdk.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.king.app.updater.AppUpdater;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.model.DdSdkFlowVideoModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.song.videoplayer.PlayListener;
import org.song.videoplayer.QSVideoView;
import org.song.videoplayer.media.AndroidMedia;

public class DdSdkFlowVideoAd {
    private static final String TAG = "DdSdkLog";
    /**
     * Shared with the model, which receives this instance in its constructor; its bean, touch
     * coordinates, countdown and report flags are read and written here.
     */
    private DdSdkFlowVideoModel model;
    public Activity ac;
    public QSVideoView videoView;
    private ImageView ivVideoImg;
    public View view;
    private Timer timer;
    private Timer countdownTimer;
    /**
     * False until the first tap on the mute button, which then flips this flag and the player's
     * mute setting together.
     */
    private boolean isMute = false;
    public FlowVideoCallback callback;
    private ImageView ivMute;
    /**
     * Set by release, so a setView that finishes after a release can release again and stop the
     * timers it has just created.
     */
    private boolean isRelease = false;

    /**
     * Hooks the player's events: playback start hides the cover image, the first error reports
     * failure, and completion ends the ad.
     */
    private void initVideoPlayer() {
        videoView.setPlayListener(new PlayListener() {

            @Override
            public void onMode(int mode) {
            }

            @Override
            public void onEvent(int status, Integer... extra) {
                if (QSVideoView.EVENT_PLAYING == status) {
                    // Keeps the cover image up 500 ms after playback starts before hiding it.
                    new Handler().postDelayed(() -> ivVideoImg.setVisibility(View.GONE), 500);
                } else if (QSVideoView.EVENT_ERROR == status && !model.isGoToWebViewForVideoFailed) {
                    // The flag on the model lets this branch run once, so repeated errors give a
                    // single error callback; the cover image is shown again over the failed video.
                    model.isGoToWebViewForVideoFailed = true;
                    ivVideoImg.setVisibility(View.VISIBLE);
                    callback.error("视频播放失败");
                }
            }

            @Override
            public void onStatus(int status) {
                if (status == QSVideoView.STATE_AUTO_COMPLETE) {
                    // On natural completion the timers and player stop before the host hears skip,
                    // so the visibility timer cannot restart playback.
                    release();
                    callback.skip();
                }

            }
        });
    }

    private void initView() {
        // Inflated without a parent; the host attaches the view it receives through getFlowView.
        view = LayoutInflater.from(ac).inflate(R.layout.item_flow_video, null);
        videoView = view.findViewById(R.id.videoView);
        ivVideoImg = view.findViewById(R.id.ivVideoImg);
        ivMute = view.findViewById(R.id.ivMute);
    }

    /**
     * Fields are set before initView and initVideoPlayer because both use ac, callback and the
     * inflated view; model.post comes last, so the player listener is in place before the request
     * goes out.
     */
    public void getFlowVideoView(Activity ac, FlowVideoCallback callback) {
        model = new DdSdkFlowVideoModel(this);
        this.callback = callback;
        this.ac = ac;
        initView();
        initVideoPlayer();
        model.post();

    }

    /**
     * May run more than once and before setView: each timer and the player is null-checked, and
     * the player is muted and paused before it is released.
     */
    public void release() {
        isRelease = true;
        if (timer != null) {
            timer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (videoView != null) {
            videoView.setMute(true);
            videoView.pause();
            videoView.release();
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    public void setView() {
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        TextView tvSkip = view.findViewById(R.id.tvSkip);

        // Loads the cover with a placeholder; both listener methods return false, so the image
        // loader goes on to handle failure and success as usual.
        ImageUtil.load(ivVideoImg, model.bean.getData().getImgUrl(), R.mipmap.img_bg_loading, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });

        ((TextView) view.findViewById(R.id.tv1)).setText(model.bean.getData().getTitle());
        ((TextView) view.findViewById(R.id.tv2)).setText(model.bean.getData().getAdsName());
        // The decoder is chosen before setUp hands the video URL to the player; playback itself
        // starts only from the visibility timer below.
        videoView.setDecodeMedia(AndroidMedia.class);
        videoView.setUp(model.bean.getData().getAdsVideoUrl());
        // The first tap mutes, since isMute starts false; each tap keeps the flag, the player and
        // the icon in step.
        ivMute.setOnClickListener(v -> {
            if (isMute) {
                isMute = false;
                videoView.setMute(false);
                ivMute.setImageResource(R.mipmap.ic_sound_1);
            } else {
                isMute = true;
                videoView.setMute(true);
                ivMute.setImageResource(R.mipmap.ic_sound_0);
            }
        });
        // The logo hides when the flag string contains a 0 anywhere, not only when it equals 0.
        if (model.bean.getData().getIsadShow().contains("0")) {
            ivLogo.setVisibility(View.GONE);
        } else {
            ivLogo.setVisibility(View.VISIBLE);
        }
        // Records where a press began in the model for the click reports; returning false does not
        // consume the event.
        view.setOnTouchListener((v, ev) -> {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                model.touchX = ev.getX();
                model.touchY = ev.getY();
            }
            return false;
        });
        if (model.bean.getData().getAdsUrl().contains("http://") || model.bean.getData().getAdsUrl().contains("https://")) {
            if (model.bean.getData().getAdsUrl().contains(".apk")) {
                view.findViewById(R.id.ly).setOnClickListener(v -> {
                    ToastUtil.show("开始下载…");
                    new AppUpdater(ac, model.bean.getData().getAdsUrl()).start();
                    // isClicked limits the click report to the first click on this ad data; later
                    // clicks still start the download.
                    if (!model.bean.getData().isClicked()) {
                        DdSdkReportModel.reportFlowClick(model.bean.getData().getStatisticsUrl(), model.bean.getData().getParameter(),
                                model.bean.getData().getIsoUrl(), "20", model.bean.getData().getAdsId(), v.getLeft(), v.getTop(), model.touchX,
                                model.touchY, v.getWidth(), v.getHeight());
                        model.bean.getData().setClicked(true);
                    }
                });
            } else {
                if (model.bean.getData().getIsopenWeb().equals("0")) {
                    view.findViewById(R.id.ly).setOnClickListener(v -> {
                        // deepLink runs before the browser opens; the click report again goes out
                        // at most once.
                        model.deepLink();
                        ToolsUtil.openWithDefaultBrowser(model.bean.getData().getAdsUrl(), ac);
                        if (!model.bean.getData().isClicked()) {
                            DdSdkReportModel.reportFlowClick(model.bean.getData().getStatisticsUrl(), model.bean.getData().getParameter(),
                                    model.bean.getData().getIsoUrl(), "20", model.bean.getData().getAdsId(), v.getLeft(), v.getTop(),
                                    model.touchX, model.touchY, v.getWidth(), v.getHeight());
                            model.bean.getData().setClicked(true);
                        }
                    });
                } else {
                    view.findViewById(R.id.ly).setOnClickListener(v -> {
                        model.deepLink();
                        ac.startActivity(new Intent(ac, WebViewAc.class).putExtra("url", model.bean.getData().getAdsUrl()));
                        if (!model.bean.getData().isClicked()) {
                            DdSdkReportModel.reportFlowClick(model.bean.getData().getStatisticsUrl(), model.bean.getData().getParameter(),
                                    model.bean.getData().getIsoUrl(), "20", model.bean.getData().getAdsId(), v.getLeft(), v.getTop(),
                                    model.touchX, model.touchY, v.getWidth(), v.getHeight());
                            model.bean.getData().setClicked(true);
                        }
                    });
                }
            }

        }

        // Polls every 200 ms, first after 200 ms: while the player is shown it reports the first
        // display once and keeps the video playing, and while hidden it pauses it. Player calls
        // are posted to the UI thread because TimerTask runs on the timer's own thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (videoView.isShown()) {
                    // Setting isReport before posting the work stops a later tick from posting the
                    // show reports a second time.
                    if (!model.isReport) {
                        model.isReport = true;
                        ac.runOnUiThread(() -> {
                            DdSdkReportModel.reportFlowShow(model.bean.getData().getStatisticsUrl(), model.bean.getData().getParameter());
                            DdSdkReportModel.reportQuality(model.bean.getData().getIsoUrl(), "20", model.bean.getData().getIsoPercent(), ac);
                            callback.show();
                        });
                    }
                    ac.runOnUiThread(() -> {
                        if (!videoView.isPlaying())
                            videoView.play();
                    });
                } else {
                    ac.runOnUiThread(() -> {
                        if (videoView.isPlaying())
                            videoView.pause();
                    });
                }
            }
        }, 200, 200);
        tvSkip.setVisibility(View.VISIBLE);
        // Ticks first after 1 ms and then every second. If countdown were 3, the label shows 3s,
        // 2s and 1s; about 3 s in it becomes X, the skip click becomes active and the timer stops.
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ac.runOnUiThread(() -> {
                    if (model.countdown <= 0) {
                        tvSkip.setText("X");
                        tvSkip.setOnClickListener(v -> callback.skip());
                        countdownTimer.cancel();
                    } else {
                        tvSkip.setText(model.countdown + "s");
                        model.countdown--;
                    }
                });

            }
        }, 1, 1000);

        // Hands the finished view to the host; the visibility timer starts playback only once the
        // host has shown it.
        callback.getFlowView(view);
        // If release ran while setView was working, the timers started above are cancelled here.
        if (isRelease) {
            release();
        }


    }

    public interface FlowVideoCallback {
        void getFlowView(View view);

        void show();

        void skip();

        void error(String s);

    }
}
