/*
 * Decides whether an ad response can be used.
 */
package com.bridelix.ddsdk.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查接口返回：Status 为 1 且带有 Data
 */
public class CheckBeanUtil {
    public static boolean check(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing Status reads as 0 and fails, and so does a Data present as JSON null. For
            // example, Status 1 with Data null returns false. Unparsable or null input is logged
            // and also returns false.
            if (object.optInt("Status") != 1 || object.isNull("Data")) {
                LogUtil.log("广告返回失败：" + object.optString("Info"));
                return false;
            }
            return true;
        } catch (JSONException | NullPointerException e) {
            LogUtil.log("广告返回格式错误");
            return false;
        }
    }
}
