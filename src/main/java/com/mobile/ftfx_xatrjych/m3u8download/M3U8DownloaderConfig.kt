package com.mobile.ftfx_xatrjych.m3u8download

import android.content.Context

/**
 * The m3u8 downloader's settings, one set for the whole app.
 */
object M3U8DownloaderConfig {
    private var saveDir = ""
    private var threadCount = 1
    private var debugMode = false

    fun build(context: Context): M3U8DownloaderConfig = this

    fun setSaveDir(saveDir: String): M3U8DownloaderConfig = apply { this.saveDir = saveDir }

    fun setThreadCount(threadCount: Int): M3U8DownloaderConfig = apply { this.threadCount = threadCount }

    fun setDebugMode(debugMode: Boolean): M3U8DownloaderConfig = apply { this.debugMode = debugMode }

    fun getSaveDir(): String = saveDir

    fun getThreadCount(): Int = threadCount

    fun isDebugMode(): Boolean = debugMode
}
