/* Stand-in for the Ks network's splash (not rebuilt): reports no fill, as ZJ's own source does. */
package com.zj.zjsdk.adapter.ks;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter.zj.ZjSplashAdapter;

public class KsSplashAdapter extends ZjSplashAdapter {
    public KsSplashAdapter(Activity activity, ZjSplashAdListener adListener, String adId, int fetchTimeOut) {
        super(activity, adListener, adId, fetchTimeOut);
    }
}
