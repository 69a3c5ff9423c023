/*
 * Wraps Glide loads of a URL into an ImageView with a request listener, tying each load to the
 * view's lifecycle. The second overload shows a placeholder resource while the image loads.
 */
package com.bridelix.ddsdk.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

public class ImageUtil {
    public static void load(ImageView iv, String url, RequestListener<Drawable> listener) {
        Glide.with(iv).load(url).listener(listener).into(iv);
    }

    public static void load(ImageView iv, String url, int placeholder, RequestListener<Drawable> listener) {
        Glide.with(iv).load(url).placeholder(placeholder).listener(listener).into(iv);
    }
}
