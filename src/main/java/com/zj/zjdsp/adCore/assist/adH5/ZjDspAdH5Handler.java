/*
 * Handles clicks on H5 ads by opening a page through an implicit intent with a custom action and
 * category, carrying the whole ad item as the "adData" extra. The button label is always the fixed
 * view-details text.
 */
package com.zj.zjdsp.adCore.assist.adH5;

import android.app.Activity;
import android.content.Intent;

import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public class ZjDspAdH5Handler extends ZjDspAdHandler {

    public ZjDspAdH5Handler(ZjDspAdItemData adItemData) {
        super(adItemData);
    }

    @Override
    public void clickAction() {

    }

    @Override
    public void clickAction(Activity activity) {
        // An activity must declare this action and category in its intent filter, or startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent("zjDsp_PageActivity");
        intent.addCategory("zjDsp__PageCategory");
        intent.putExtra("adData",adItemData);
        activity.startActivity(intent);
    }

    @Override
    public String getState() {
        return "查看详情";
    }
}
