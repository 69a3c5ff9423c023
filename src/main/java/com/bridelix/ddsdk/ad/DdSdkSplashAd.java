/*
 * Shows a splash ad in a view inflated from ly_splash. show builds a DdSdkSplashAdModel and lets
 * it post its request, while the skip button, two timers and window focus tracking decide when
 * CountdownCallback.finishCountdown runs. startCountdown ticks the visible count down and finishes
 * only while isOnForeground is true; startNewActivityTimer finishes once the app and window are
 * both in front again. Timer ticks hop to the UI thread before touching views or callbacks.
 */
package com.bridelix.ddsdk.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.model.DdSdkSplashAdModel;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DdSdkSplashAd {
    private final String TAG = "DdSdkLog";
    public ImageView iv;
    public TextView tvSkip;
    public Timer timer;
    /**
     * Seconds left on the label; startCountdown lowers it one per tick and finishes instead of
     * reaching 0.
     */
    public int countdown = 5;
    private DdSdkSplashAdModel model;
    public FrameLayout fl;
    public Activity ac;
    public View view;
    public TextView tvLogo;

    /**
     * Never changed in this class; the countdown's last tick finishes only while it is true.
     */
    public boolean isOnForeground = true;
    /**
     * Follows the container window's focus through the listener added in show.
     */
    public boolean secondIsOnForeground = true;
    public TextView tvCountdown;
    public CountdownCallback callback;

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        view = LayoutInflater.from(ac).inflate(R.layout.ly_splash, null);
        iv = view.findViewById(R.id.iv);
        tvLogo = view.findViewById(R.id.tvLogo);
        tvSkip = view.findViewById(R.id.tvSkip);
        tvCountdown = view.findViewById(R.id.tvCountdown);
        tvSkip.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                model.touchX = event.getX();
                model.touchY = event.getY();
            }
            return false;
        });
        // The close report goes out only when the model has an ad. The timer is null until
        // startCountdown runs, so cancel sits in a try that ignores the resulting exception, and
        // finishCountdown follows in every case.
        tvSkip.setOnClickListener(v -> {
            if (model.isHaveAd)
                DdSdkReportModel.reportClose(model.isoUrl, "18", model.adsId, v.getLeft(), v.getTop(), model.touchX, model.touchY, v.getWidth(),
                        v.getHeight());
            try {
                timer.cancel();
            } catch (Exception e) {
            }
            callback.finishCountdown();
        });

    }

    public void show(FrameLayout fl, Activity ac, CountdownCallback callback) {
        model = new DdSdkSplashAdModel(this);
        this.callback = callback;

        this.ac = ac;
        this.fl = fl;
        initView();
        // The window focus listener needs API 18; below that secondIsOnForeground stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            fl.getViewTreeObserver().addOnWindowFocusChangeListener(
                    (hasFocus) -> secondIsOnForeground = hasFocus);
        }
        model.post();

    }

    public void startCountdown() {
        // Cancels any earlier countdown so a restart never leaves two timers ticking.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ac.runOnUiThread(() -> {
                    // With countdown 5, the ticks at 1 to 4 s show 4s down to 1s, and the tick at
                    // 5 s finishes. If isOnForeground is false then, nothing changes and each
                    // later tick retries until it is true.
                    if (countdown - 1 <= 0) {
                        if (isOnForeground) {
                            timer.cancel();
                            callback.finishCountdown();
                        }
                    } else {
                        countdown -= 1;
                        tvSkip.setText("跳过 | " + countdown + "s");
                        tvCountdown.setText(countdown + "s");
                    }
                });
            }
        }, 1000, 1000);
    }

    public void startNewActivityTimer() {
        // A local timer that cancels itself: after 3 s it checks every 500 ms and finishes once
        // the app is in the foreground and the window has focus.
        Timer newActivityTimer = new Timer();
        newActivityTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ac.runOnUiThread(() -> {
                    if (ToolsUtil.isAppOnForeground(ac) && secondIsOnForeground) {
                        newActivityTimer.cancel();
                        callback.finishCountdown();
                    }
                });
            }
        }, 3000, 500);
    }

    public interface CountdownCallback {
        public void show();

        public void finishCountdown();

        public void click();
        public void error(String error);
    }
}
