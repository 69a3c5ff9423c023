/*
 * Chooses the click handler for an ad item from adAction.type. "H5" gives a page handler and "App"
 * gives an app handler. Any other type, null included, gives null, which the render reports as an
 * unknown ad type when the ad is clicked.
 */
package com.zj.zjdsp.adCore.assist;

import com.zj.zjdsp.adCore.assist.adApp.ZjDspAdAppHandler;
import com.zj.zjdsp.adCore.assist.adH5.ZjDspAdH5Handler;
import com.zj.zjdsp.adCore.model.ZjDspAdActionData;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public class ZjDspAdHandlerManager {

    public static ZjDspAdHandler createHandel(ZjDspAdItemData adItemData) {
        if (ZjDspAdActionData.Action_H5.equals(adItemData.adAction.type)) {
            return new ZjDspAdH5Handler(adItemData);
        } else if (ZjDspAdActionData.Action_App.equals(adItemData.adAction.type)){
            return new ZjDspAdAppHandler(adItemData);
        }
        return null;
    }
}
