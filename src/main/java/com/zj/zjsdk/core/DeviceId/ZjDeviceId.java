/*
 * Reads the secure ANDROID_ID setting for the given context on every call, without caching.
 */
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备自身的标识（ANDROID_ID）
 */
public class ZjDeviceId {
    public static String getMdId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
