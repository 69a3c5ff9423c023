package com.mobile.ftfx_xatrjych.utils

import android.content.Context

import java.io.File

object StorageUtils {
    /** The app's external cache, or its internal one when there is no external storage. */
    fun getCacheDirectory(context: Context): File = context.externalCacheDir ?: context.cacheDir
}
