/* Stand-in for the Ks network's reward video (not rebuilt): reports no fill. */
package com.zj.zjsdk.adapter.ks;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.NoFillRewardVideoAdapter;

public class KsRewardVideoAdapter extends NoFillRewardVideoAdapter {
    public KsRewardVideoAdapter(Activity activity, String adId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, adId, adListener, volumeOn);
    }
}
