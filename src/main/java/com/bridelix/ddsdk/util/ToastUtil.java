/*
 * Shows short toasts through DdSdkHelper.app, so no Activity is needed.
 */
package com.bridelix.ddsdk.util;

import android.widget.Toast;

import com.bridelix.ddsdk.base.DdSdkHelper;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(DdSdkHelper.app, msg, Toast.LENGTH_SHORT).show();
    }
}
