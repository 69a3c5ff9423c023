/* Stand-in for the Gdt network's reward video (not rebuilt): reports no fill. */
package com.zj.zjsdk.adapter.gdt;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.adapter.NoFillRewardVideoAdapter;

public class GdtRewardVideoAdapter extends NoFillRewardVideoAdapter {
    public GdtRewardVideoAdapter(Activity activity, String adId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, adId, adListener, volumeOn);
    }
}
