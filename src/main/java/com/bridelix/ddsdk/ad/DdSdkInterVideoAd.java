/*
 * Starts the interstitial video screen, which reports click, close and error through the static
 * callback stored here.
 */
package com.bridelix.ddsdk.ad;

import android.app.Activity;
import android.content.Intent;

import com.bridelix.ddsdk.activity.DdSdkInterVideoAc;

public class DdSdkInterVideoAd {
    public static DdSdkInterVideoCallback callback;

    public static void show(Activity ac, DdSdkInterVideoCallback callback) {
        // Stored before the screen starts so its listeners find it. A later show overwrites it.
        DdSdkInterVideoAd.callback = callback;
        ac.startActivity(new Intent(ac, DdSdkInterVideoAc.class));
    }

    public interface DdSdkInterVideoCallback {
        void show();

        void click();

        void close();

        void error(String error);
    }
}
