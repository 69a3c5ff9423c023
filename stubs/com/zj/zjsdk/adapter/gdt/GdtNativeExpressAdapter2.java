/* Stand-in for the Gdt network's native express ad (not rebuilt): reports no fill, as ZJ's own source does. */
package com.zj.zjsdk.adapter.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.adapter.zj.ZjNativeExpressAdapter;

public class GdtNativeExpressAdapter2 extends ZjNativeExpressAdapter {
    public GdtNativeExpressAdapter2(Activity activity, String adId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, adId, adListener, container);
    }
}
