/*
 * ImageView that fetches an image URL with the shared OkHttp client, decodes it on the OkHttp
 * thread and posts the bitmap to the main handler. Network or decode failures leave the current
 * image unchanged.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zj.zjdsp.adCore.ZjDspAd;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 加载网络图片的 ImageView
 */
public class NetImageView extends ImageView {
    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String url) {
        // A null or empty URL does nothing, so the existing image stays.
        if (url == null || url.isEmpty()) {
            return;
        }
        ZjDspAd.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Decodes off the main thread, and the response is closed afterwards. A body that
                // is not an image decodes to null and is ignored.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                if (bitmap != null) {
                    // setImageBitmap must run on the main thread, hence the post. If several URLs
                    // are set in quick succession, whichever response arrives last is shown.
                    ZjDspAd.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }
}
