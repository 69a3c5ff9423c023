/* Stand-in for the Bd network's reward video (not rebuilt): reports no fill. */
package com.zj.zjsdk.adapter.bd;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.NoFillRewardVideoAdapter;

public class BdRewardVideoAdapter extends NoFillRewardVideoAdapter {
    public BdRewardVideoAdapter(Activity activity, String adId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, adId, adListener, volumeOn);
    }
}
