/*
 * Reports an ad event by posting trade_id, event and extra as JSON to the "/ad/report" path
 * through ZjDspAd.post. Apart from closing the response, the result is ignored.
 */
package com.zj.zjdsp.adCore.report;

import com.zj.zjdsp.adCore.ZjDspAd;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 事件上报
 */
public class ZjDspReport {

    public static void eventReport(ZjDspAdItemData adItemData, String event) {
        // The two-argument form sends an empty extra.
        eventReport(adItemData, event, "");
    }

    public static void eventReport(ZjDspAdItemData adItemData, String event, String extra) {
        JSONObject body = new JSONObject();
        try {
            body.put("trade_id", adItemData.tradeId);
            body.put("event", event);
            body.put("extra", extra);
        } catch (Exception ignored) {
        }
        ZjDspAd.post("/ad/report", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing releases the connection. Failures are dropped, so reporting never
                // reaches the caller.
                response.close();
            }
        });
    }
}
