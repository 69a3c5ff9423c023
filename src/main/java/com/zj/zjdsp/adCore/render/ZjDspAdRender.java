/*
 * Base for ad renders. It keeps the ad item, a weak reference to the hosting activity and the ad
 * view, and creates the click handler for the item. It registers itself as that handler's
 * callbacks so that state changes come back to the render. Subclasses inflate their view in render
 * and call executeClickAction on taps.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandlerManager;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;

import java.lang.ref.WeakReference;

abstract public class ZjDspAdRender implements View.OnClickListener, ZjDspAdHandler.HandlerCallbacks {
    protected ZjDspAdItemData adItemData;
    /**
     * Held weakly so that a kept render does not hold on to the activity; getActivity may
     * therefore return null once the activity is gone, and that null is what the handler receives.
     */
    protected WeakReference<Activity> reference;
    protected ZjDspAdHandler adHandler;
    protected View adView;

    ZjDspAdRender(ZjDspAdItemData data, WeakReference<Activity> reference){
        this.adItemData = data;
        this.reference = reference;
        this.adHandler = ZjDspAdHandlerManager.createHandel(adItemData);
        if (adHandler!=null){
            adHandler.adHandlerCallbacks = this;
        }
    }

    protected Activity getActivity() {
        if (reference!=null){
            return reference.get();
        }
        return null;
    }

    public View getAdView() {
        return adView;
    }

    abstract public void render(Context context);

    protected void executeClickAction(){
        // The click is reported before the handler runs, so it is counted even when the ad type
        // has no handler.
        ZjDspReport.eventReport(adItemData,"EVENT_CLICK");
        if (adHandler!=null){
            adHandler.clickAction(getActivity());
        }else {
            ZjDspReport.eventReport(adItemData,"EVENT_ERROR","adAction.type：未知广告类型");
        }
    }
}
