/*
 * Base for JSON models with null-safe readers: a null object yields null for strings and 0 for
 * ints.
 */
package com.zj.zjdsp.adCore.model;

import org.json.JSONObject;

public class ZjDspModel {

    protected String getStringFrom(JSONObject jsonObject, String key) {
        return jsonObject == null ? null : jsonObject.optString(key, null);
    }

    protected int getIntFrom(JSONObject jsonObject, String key) {
        return jsonObject == null ? 0 : jsonObject.optInt(key);
    }
}
