/*
 * Holds one process-wide, weakly referenced Activity so code without its own Activity, such as the
 * app download handle, can reach one.
 */
package com.zj.zjdsp.adCore.assist;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 当前展示广告的 Activity
 */
public class ZjDspActivityManager {
    private static final ZjDspActivityManager instance = new ZjDspActivityManager();
    private WeakReference<Activity> current;

    public static ZjDspActivityManager getInstance() {
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        // Returns null before any Activity has been set and after the stored one has been garbage
        // collected.
        return current == null ? null : current.get();
    }
}
