/*
 * Callback for splash ads that reports only errors.
 */
package com.zj.zjsdk.ad;

public interface ZjSplashAdListener {
    void onZjAdError(ZjAdError error);
}
