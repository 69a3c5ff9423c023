/*
 * Downloads an ad's apk with the shared OkHttp client into the app's external files folder, then
 * opens the system installer. run writes to a ".part" file on an OkHttp background thread and
 * renames it to the final name. It then posts success or failure to the main handler, so the
 * downloading flag and all listener calls change on the main thread. The Context comes from the
 * Activity passed to run, or from the activity manager's current Activity when hasDownload or
 * install is called first.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.assist.ZjDspActivityManager;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用下载：把 apk 下载到应用存储，完成后安装
 */
public class ZjDspAppDownloadHandle {
    public interface DownloadHandleListener {
        void onStart();

        void onSuccess(File file);

        void onInstall();

        void onFailure(String errorMsg);
    }

    private final ZjDspAdItemData adItemData;
    private DownloadHandleListener listener;
    private Context context;
    /**
     * Set true when run starts. Cleared on the main thread by either the success path or the
     * failure path.
     */
    private boolean downloading;

    public ZjDspAppDownloadHandle(ZjDspAdItemData adItemData) {
        this.adItemData = adItemData;
    }

    public void setListener(DownloadHandleListener listener) {
        this.listener = listener;
    }

    /**
     * The target is named by the ad's apk_file_name inside the "zjDspDownload" external files
     * folder, so ads with the same file name share one file.
     */
    private File getFile() {
        if (context == null) {
            context = ZjDspActivityManager.getInstance().getCurrentActivity().getApplicationContext();
        }
        return new File(context.getExternalFilesDir("zjDspDownload"), adItemData.adAction.apk_file_name);
    }

    public boolean hasDownload() {
        return getFile().exists();
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void run(Activity activity) {
        context = activity.getApplicationContext();
        downloading = true;
        if (listener != null) {
            listener.onStart();
        }
        final File file = getFile();
        // Writing to a separate .part file means the final file appears only after a complete
        // copy, which is what hasDownload checks.
        final File part = new File(file.getPath() + ".part");
        ZjDspAd.client.newCall(new Request.Builder().url(adItemData.adAction.apk_url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx reply is closed and reported with its HTTP status code appended to the
                // message.
                if (!response.isSuccessful()) {
                    response.close();
                    failure("下载失败：" + response.code());
                    return;
                }
                // Copies the body in 8 KB chunks. try-with-resources closes both streams. A read
                // or write error goes to failure and skips the rename.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    failure(e.getMessage());
                    return;
                }
                part.renameTo(file);
                // Listener calls and install run on the main thread. install starts automatically
                // right after onSuccess.
                ZjDspAd.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        if (listener != null) {
                            listener.onSuccess(file);
                        }
                        install(file);
                    }
                });
            }
        });
    }

    /**
     * Posts to the main thread so that downloading is reset and onFailure is delivered there,
     * whichever OkHttp thread failed.
     */
    private void failure(final String msg) {
        ZjDspAd.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                if (listener != null) {
                    listener.onFailure(msg);
                }
            }
        });
    }

    /**
     * A null file falls back to the computed target path. FLAG_ACTIVITY_NEW_TASK is needed because
     * the intent is started from an application context rather than an Activity.
     */
    public void install(File file) {
        if (file == null) {
            file = getFile();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (listener != null) {
            listener.onInstall();
        }
    }
}
