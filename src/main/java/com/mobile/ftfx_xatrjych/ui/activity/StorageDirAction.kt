/*
 * The permission library calls this with a list of permissions, which it ignores. It sets up the
 * M3U8 downloader to save into an m3u8Downloader folder under the app cache directory, with three
 * threads and debug mode, and then opens the episodes dialog.
 */
package com.mobile.ftfx_xatrjych.ui.activity

import com.mobile.ftfx_xatrjych.m3u8download.M3U8DownloaderConfig
import com.mobile.ftfx_xatrjych.utils.StorageUtils
import com.yanzhenjie.permission.Action

class StorageDirAction(val activity: VideoDisplayActivity) : Action<List<String>> {

    override fun onAction(permissions: List<String>) {
        StorageUtils.getCacheDirectory(activity).let {
            val saveDir = it.path + "/m3u8Downloader"
            M3U8DownloaderConfig
                .build(activity)
                .setSaveDir(saveDir)
                .setThreadCount(3)
                .setDebugMode(true)
            // This runs after the downloader configuration call, so the dialog opens with the save
            // directory already set.
            activity.showEpisodesv3Dialog()

        }
    }
}
