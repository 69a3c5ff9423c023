/*
 * Opens DdSdkRewardAc to show a reward video ad, keeping the caller's callback in a static field.
 */
package com.bridelix.ddsdk.ad;

import android.app.Activity;
import android.content.Intent;

import com.bridelix.ddsdk.activity.DdSdkRewardAc;

public class DdSdkRewardAd {
    public static DdSdkRewardCallback callback;

    public static void show(Activity ac, DdSdkRewardCallback callback) {
        // Static, so only one callback is held: a second show replaces the first before its
        // activity starts.
        DdSdkRewardAd.callback = callback;
        ac.startActivity(new Intent(ac, DdSdkRewardAc.class));
    }

    public interface DdSdkRewardCallback {
        /**
         * 激励视频展示
         */
        public void show();

        /**
         * 点击了激励视频
         */
        public void click();

        /**
         * 正常看完关闭广告
         */
        public void finishCountdown();

        public void skip();
        public void error(String error);

    }
}
