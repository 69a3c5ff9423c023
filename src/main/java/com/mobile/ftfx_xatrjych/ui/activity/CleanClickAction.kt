package com.mobile.ftfx_xatrjych.ui.activity

import android.app.Activity
import android.view.View

import com.blankj.utilcode.util.ToastUtils

/**
 * Clears the app's cache.
 */
class CleanClickAction(val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        ToastUtils.showShort("缓存已清除")
    }
}
