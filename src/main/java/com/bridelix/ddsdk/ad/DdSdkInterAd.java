/*
 * Opens the interstitial image dialog over a FragmentActivity and keeps the host's callback in a
 * static field.
 */
package com.bridelix.ddsdk.ad;

import androidx.fragment.app.FragmentActivity;

import com.bridelix.ddsdk.dialog.DdSdkInterDialog;

public class DdSdkInterAd {
    public static DdSdkInterCallback callback;

    /**
     * @param margin 插屏图片的边距（dp），小于 0 或大于 48 时为 24
     */
    public static void show(FragmentActivity ac, float margin, DdSdkInterCallback callback) {
        // A single static slot, so showing a second ad replaces the first ad's callback.
        DdSdkInterAd.callback = callback;
        DdSdkInterDialog.init(margin).show(ac.getSupportFragmentManager(), "DdSdkInterDialog");
    }

    public interface DdSdkInterCallback {
        void show();

        void click();

        void close();

        void error(String error);
    }
}
