/*
 * Base for ad click handlers. Subclasses implement the two click actions and report progress
 * through setState, which stores the new state and forwards it to the optional callback.
 */
package com.zj.zjdsp.adCore.assist;

import android.app.Activity;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

/**
 * 广告点击处理，状态变化时回调
 */
public abstract class ZjDspAdHandler {
    public interface HandlerCallbacks {
        void adStateChanged(String newState);
    }

    protected ZjDspAdItemData adItemData;
    public HandlerCallbacks adHandlerCallbacks;
    protected String state;

    public ZjDspAdHandler(ZjDspAdItemData adItemData) {
        this.adItemData = adItemData;
    }

    public ZjDspAdHandler(ZjDspAdItemData adItemData, HandlerCallbacks adHandlerCallbacks) {
        this(adItemData);
        this.adHandlerCallbacks = adHandlerCallbacks;
    }

    public abstract void clickAction();

    public abstract void clickAction(Activity activity);

    public String getState() {
        return state;
    }

    /**
     * Fires the callback on every call, even when the state is unchanged. With no callback set,
     * only the field is updated.
     */
    public void setState(String state) {
        this.state = state;
        if (adHandlerCallbacks != null) {
            adHandlerCallbacks.adStateChanged(getState());
        }
    }
}
