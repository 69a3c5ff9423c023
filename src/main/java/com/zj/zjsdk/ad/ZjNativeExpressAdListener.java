/*
 * Callback for native template ads that reports only errors.
 */
package com.zj.zjsdk.ad;

public interface ZjNativeExpressAdListener {
    void onZjAdError(ZjAdError error);
}
