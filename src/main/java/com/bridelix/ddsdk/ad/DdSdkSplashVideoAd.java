/*
 * Starts the splash video screen and holds the host's callback statically. The screen calls click,
 * error and finishCountdown on it.
 */
package com.bridelix.ddsdk.ad;

import android.app.Activity;
import android.content.Intent;

import com.bridelix.ddsdk.activity.DdSdkSplashVideoAc;

public class DdSdkSplashVideoAd {
    public static DdSdkSplashVideoCallback callback;

    public static void show(Activity ac, DdSdkSplashVideoCallback callback) {
        // Set before startActivity so the callback is in place when the screen's listeners fire.
        DdSdkSplashVideoAd.callback = callback;
        ac.startActivity(new Intent(ac, DdSdkSplashVideoAc.class));
    }

    public interface DdSdkSplashVideoCallback {
        void show();

        void click();

        /**
         * 播放完或跳过，开屏结束
         */
        void finishCountdown();

        void error(String error);
    }
}
