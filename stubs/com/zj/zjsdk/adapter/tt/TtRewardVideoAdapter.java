/* Stand-in for the Tt network's reward video (not rebuilt): reports no fill. */
package com.zj.zjsdk.adapter.tt;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.NoFillRewardVideoAdapter;

public class TtRewardVideoAdapter extends NoFillRewardVideoAdapter {
    public TtRewardVideoAdapter(Activity activity, String adId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, adId, adListener, volumeOn);
    }
}
