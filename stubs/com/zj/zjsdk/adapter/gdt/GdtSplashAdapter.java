/* Stand-in for the Gdt network's splash (not rebuilt): reports no fill, as ZJ's own source does. */
package com.zj.zjsdk.adapter.gdt;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter.zj.ZjSplashAdapter;

public class GdtSplashAdapter extends ZjSplashAdapter {
    public GdtSplashAdapter(Activity activity, ZjSplashAdListener adListener, String adId, int fetchTimeOut) {
        super(activity, adListener, adId, fetchTimeOut);
    }
}
