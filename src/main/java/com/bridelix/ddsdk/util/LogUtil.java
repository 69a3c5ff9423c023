/*
 * Writes debug logs under one tag, and only while DdSdkHelper.isShowLog is true.
 */
package com.bridelix.ddsdk.util;

import android.util.Log;

import com.bridelix.ddsdk.base.DdSdkHelper;

public class LogUtil {
    private static final String TAG = "DdSdkLog";

    public static void log(String msg) {
        if (DdSdkHelper.isShowLog) {
            Log.d(TAG, msg);
        }
    }
}
