/*
 * Static helpers that collect app and device details: package names, the app label, and small JSON
 * strings holding the app version and the brand, model and OS release.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置请求所带的应用与设备信息
 */
public class DeviceInfo {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getApplicationId(Context context) {
        return context.getApplicationInfo().packageName;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppAttribute(Context context) {
        // Any failure, such as the package not being found, leaves the object empty, so callers
        // always get valid JSON, at worst "{}".
        JSONObject json = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("versionName", info.versionName).put("versionCode", info.versionCode);
        } catch (Exception e) {
        }
        return json.toString();
    }

    public static String getDeviceAttribute() {
        // A JSONException is swallowed, and whatever fields were put before it are returned.
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND).put("model", Build.MODEL).put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
