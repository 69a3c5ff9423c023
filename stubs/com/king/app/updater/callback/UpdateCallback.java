/* Stand-in for AppUpdater's callback (see com.king.app.updater.AppUpdater). */
package com.king.app.updater.callback;

import java.io.File;

public interface UpdateCallback {
    /**
     * The AppUpdater stub never calls this method or onCancel.
     */
    void onDownloading(boolean isDownloading);

    void onStart(String url);

    void onProgress(long progress, long total, boolean isChange);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
