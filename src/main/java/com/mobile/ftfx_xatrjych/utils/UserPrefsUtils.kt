package com.mobile.ftfx_xatrjych.utils

import com.google.gson.Gson
import com.mobile.ftfx_xatrjych.constans.AppConstant
import com.mobile.ftfx_xatrjych.data.bean.LoginInfoBean
import com.orhanobut.hawk.Hawk

/**
 * The login info, kept as JSON in Hawk.
 */
object UserPrefsUtils {

    fun putLoginInfo(json: String) {
        Hawk.put(AppConstant.KEY_LOGIN_JSON, json)
    }

    fun getLoginInfo(): LoginInfoBean = Gson().fromJson(Hawk.get(AppConstant.KEY_LOGIN_JSON, "{}"), LoginInfoBean::class.java)
}
