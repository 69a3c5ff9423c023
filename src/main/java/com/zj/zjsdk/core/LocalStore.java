/*
 * Keeps key-value settings in one private preferences file for the whole process. getInstance
 * builds the single store on its first call, the getters return false or null for a missing key,
 * and each put saves through apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地存储（SharedPreferences）
 */
public class LocalStore {
    private static LocalStore instance;
    private final SharedPreferences sp;

    private LocalStore(Context context) {
        // Only the application context is kept, whatever context the first caller passes.
        sp = context.getApplicationContext().getSharedPreferences("zjsdk_store", Context.MODE_PRIVATE);
    }

    public static synchronized LocalStore getInstance(Context context) {
        if (instance == null) {
            instance = new LocalStore(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
