/*
 * Plays an interstitial video ad and gates its close button behind a countdown. Every listener is
 * attached before model.post() is called, so the first player events are caught. The first playing
 * event sends a show report and a quality report and starts the countdown. A playback error zeroes
 * the countdown instead. State shared between callbacks lives in the model: isReportShow and
 * isGoToWebViewForVideoFailed limit each of those branches to one run, countdown gates tvSkip,
 * isPlayOk stops replay on resume, and touchX/touchY feed the close and click reports.
 */
package com.bridelix.ddsdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.ad.DdSdkInterVideoAd;
import com.bridelix.ddsdk.base.BaseActivity;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkInterVideoModel;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;
import com.king.app.updater.AppUpdater;

import org.song.videoplayer.PlayListener;
import org.song.videoplayer.QSVideoView;

/**
 * 插屏视频页：播放视频，倒计时结束后可关闭
 */
public class DdSdkInterVideoAc extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the ft argument of the quality, close and click reports from this screen; the reward
     * and splash screens send their own values.
     */
    private static final String FT = "21";

    private DdSdkInterVideoModel model;
    /**
     * Created on the main thread during construction, so countdown ticks run on the UI thread. It
     * carries only countdown ticks, which lets countdown and onDestroy clear it wholesale.
     */
    private final Handler handler = new Handler();

    public QSVideoView videoView;
    public ImageView iv, ivLogo, ivMute;
    public TextView tv1, tv2, tvGo, tvLogo, tvSkip;
    public View ly;

    private void findView() {
        videoView = findViewById(R.id.videoView);
        iv = findViewById(R.id.iv);
        ivLogo = findViewById(R.id.ivLogo);
        ivMute = findViewById(R.id.ivMute);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tvGo = findViewById(R.id.tvGo);
        tvLogo = findViewById(R.id.tvLogo);
        tvSkip = findViewById(R.id.tvSkip);
        ly = findViewById(R.id.ly);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ddsdk_video);
        findView();
        model = new DdSdkInterVideoModel(this);
        videoView.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int status) {
                // At the natural end of the video it is marked played, so onResume will not
                // restart it, and iv is shown.
                if (status == QSVideoView.STATE_AUTO_COMPLETE) {
                    model.isPlayOk = true;
                    iv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMode(int mode) {
            }

            @Override
            public void onEvent(int what, Integer... extra) {
                // The player can report playing again after a pause, so isReportShow limits the
                // show report and the countdown start to the first time.
                if (what == QSVideoView.EVENT_PLAYING && !model.isReportShow) {
                    model.isReportShow = true;
                    DdSdkReportModel.reportShow(model.statisticsUrl, model.parameter);
                    DdSdkReportModel.reportQuality(model.isoUrl, FT, model.isoPercent, DdSdkInterVideoAc.this);
                    countdown();
                } else if (what == QSVideoView.EVENT_ERROR && !model.isGoToWebViewForVideoFailed) {
                    model.isGoToWebViewForVideoFailed = true;
                    iv.setVisibility(View.VISIBLE);
                    model.countdown = 0;
                    countdown();
                    DdSdkInterVideoAd.callback.error("视频播放失败");
                }
            }
        });
        // Records the last press on ly, in ly's coordinates, for the close and click reports.
        // Returning false leaves the event unconsumed, so the click listener still fires.
        ly.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                model.touchX = event.getX();
                model.touchY = event.getY();
            }
            return false;
        });
        // ly and tvGo share the click-through branch of onClick; ivMute and tvSkip each have their
        // own branch.
        initOnClick(this, ly, tvGo, ivMute, tvSkip);
        model.post();
    }

    /**
     * 关闭倒计时，每秒一次，结束后显示关闭
     */
    private void countdown() {
        // Any pending tick is cleared first, so a second start, such as an error after playback
        // began, never runs two chains. Trace from countdown 5: the screen shows 5s and the count
        // drops to 4, then 4s, 3s, 2s and 1s follow a second apart, and the sixth call finds 0 and
        // shows X.
        handler.removeCallbacksAndMessages(null);
        if (model.countdown <= 0) {
            tvSkip.setText("X");
            return;
        }
        tvSkip.setText(model.countdown + "s");
        model.countdown--;
        handler.postDelayed(this::countdown, 1000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSkip) {
            // Taps are ignored while the countdown runs. Once it reaches 0, the close is reported,
            // the host is told, and the screen ends.
            if (model.countdown > 0) {
                return;
            }
            DdSdkReportModel.reportClose(model.isoUrl, FT, model.adsId, v.getLeft(), v.getTop(), model.touchX, model.touchY, v.getWidth(), v.getHeight());
            DdSdkInterVideoAd.callback.close();
            finish();
        } else if (v.getId() == R.id.ivMute) {
            // Toggles mute on the player and swaps the icon to match: ic_sound_0 while muted,
            // ic_sound_1 otherwise.
            model.isMute = !model.isMute;
            videoView.setMute(model.isMute);
            ivMute.setImageResource(model.isMute ? R.mipmap.ic_sound_0 : R.mipmap.ic_sound_1);
        } else if (model.adsUrl != null) {
            // Any URL containing .apk anywhere is downloaded, and this check comes before the
            // browser choice. An isOpenWithWebView of exactly "0" uses the external browser. Any
            // other value, null included, opens WebViewAc, with isNeed2Request true only when
            // jumpType is 1.
            if (model.adsUrl.contains(".apk")) {
                ToastUtil.show("开始下载…");
                new AppUpdater(this, model.adsUrl).start();
            } else if ("0".equals(model.isOpenWithWebView)) {
                ToolsUtil.openWithDefaultBrowser(model.adsUrl, this);
            } else {
                startActivity(new Intent(this, WebViewAc.class).putExtra("url", model.adsUrl)
                        .putExtra("isNeed2Request", model.jumpType == 1));
            }
            // Reached after every one of the three open paths, so each click is reported and
            // passed to the host once.
            DdSdkReportModel.reportClick(model.statisticsUrl, model.parameter, model.isoUrl, FT, model.adsId, v.getLeft(), v.getTop(), model.touchX, model.touchY, v.getWidth(), v.getHeight());
            DdSdkInterVideoAd.callback.click();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a player the model has set up, and only before the video has ended, so a
        // finished video is not replayed.
        if (model.isInitVideoPlayer && !model.isPlayOk) {
            videoView.play();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped first so countdown cannot touch tvSkip after the screen is
        // gone; the player is released afterwards.
        handler.removeCallbacksAndMessages(null);
        videoView.release();
        super.onDestroy();
    }
}
