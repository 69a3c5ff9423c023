/* Stand-in for the Bd network's splash (not rebuilt): reports no fill, as ZJ's own source does. */
package com.zj.zjsdk.adapter.bd;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.adapter.zj.ZjSplashAdapter;

public class BdSplashAdapter extends ZjSplashAdapter {
    public BdSplashAdapter(Activity activity, ZjSplashAdListener adListener, String adId, int fetchTimeOut) {
        super(activity, adListener, adId, fetchTimeOut);
    }
}
