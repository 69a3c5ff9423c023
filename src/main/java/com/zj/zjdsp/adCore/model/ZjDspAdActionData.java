/*
 * Holds the action part of an ad item: its type, which picks the click handler, plus the links and
 * apk details the handlers use to open a page, launch or detect an installed app, visit a store,
 * or download. The JSON constructor copies each key of the same name through getStringFrom, and
 * the public empty constructor leaves every field null. Being Serializable lets it be serialized
 * with the ad item, as when the H5 handler puts the item in an intent.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ZjDspAdActionData extends ZjDspModel implements Serializable {
    public String type;
    public String schema;
    public String universal_link;
    public String app_store;
    public String page;
    public String apk_url;
    public String apk_file_name;
    public String package_name;


    /**
     * Compared with type using equals, so matching is case-sensitive.
     */
    public static final String Action_H5 = "H5";
    public static final String Action_App = "App";

    public ZjDspAdActionData() {
    }

    ZjDspAdActionData(JSONObject jsonObject){
        type = getStringFrom(jsonObject,"type");
        schema = getStringFrom(jsonObject,"schema");
        universal_link = getStringFrom(jsonObject,"universal_link");
        app_store = getStringFrom(jsonObject,"app_store");
        page = getStringFrom(jsonObject,"page");
        apk_url = getStringFrom(jsonObject,"apk_url");
        apk_file_name = getStringFrom(jsonObject,"apk_file_name");
        package_name = getStringFrom(jsonObject,"package_name");
    }

}
