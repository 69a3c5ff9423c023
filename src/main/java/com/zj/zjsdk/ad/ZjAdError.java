/*
 * Immutable code-and-message pair that the adapters pass to onZjAdError and onAdLoadFail.
 */
package com.zj.zjsdk.ad;

/**
 * 广告错误：错误码与说明
 */
public class ZjAdError {
    private final int errorCode;
    private final String errorMsg;

    public ZjAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
