/*
 * Stand-in for the AppUpdater library (not served here): only the calls com.bridelix.ddsdk makes.
 * start() downloads the apk with okhttp into the app's files, reports progress on the main thread
 * and then opens the installer.
 */
package com.king.app.updater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.king.app.updater.callback.UpdateCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppUpdater {
    private final Context context;
    private final String url;
    private UpdateCallback callback;

    public AppUpdater(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public AppUpdater setUpdateCallback(UpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        if (callback != null) {
            callback.onStart(url);
        }
        // This stub downloads on a plain thread with no service or notification; AppUpdater runs
        // its download in its own service.
        new Thread(() -> {
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(context.getFilesDir(), name == null ? "update.apk" : name);
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                long progress = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress += n;
                        long done = progress;
                        main.post(() -> {
                            if (callback != null) {
                                callback.onProgress(done, total, true);
                            }
                        });
                    }
                }
                main.post(() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    if (callback != null) {
                        callback.onFinish(file);
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        }).start();
    }
}
