/*
 * Global app settings: resolves the server, CMS and config addresses from Hawk storage, falling
 * back to SERVER_ADDRESS when nothing is stored. It also holds the Hawk key names, stamps device
 * details onto event maps, and derives login and VIP state from UserPrefsUtils login info.
 */
package com.mobile.ftfx_xatrjych.constans

import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.mobile.ftfx_xatrjych.utils.UserPrefsUtils
import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

object AppConstant {

    /**
     * Fallback for all three address getters, and also the Hawk key that configAddress reads and
     * writes, so reassigning it switches which stored entry configAddress uses.
     */
    var SERVER_ADDRESS: String = "https://www.baidu.com"
    /**
     * Hawk returns "" when the key is absent, and an empty value counts as no override.
     */
    val serverAddress: String
        get() = if (TextUtils.isEmpty(Hawk.get(KEY_SERVER_ADDRESS, ""))) SERVER_ADDRESS else Hawk.get<String>(
            KEY_SERVER_ADDRESS,
            ""
        )

    /**
     * Afterwards serverAddress falls back to SERVER_ADDRESS.
     */
    fun clearServerAdress() {
        Hawk.delete(KEY_SERVER_ADDRESS)
    }

    fun setServerAdress(serverAdress: String) {
        Hawk.put(KEY_SERVER_ADDRESS, serverAdress)
    }

    /**
     * Falls back to SERVER_ADDRESS too; there is no separate CMS default.
     */
    val cmssdkAddress: String
        get() = if (TextUtils.isEmpty(Hawk.get(CMSSDK_ADDRESS, ""))) SERVER_ADDRESS else Hawk.get<String>(
            CMSSDK_ADDRESS,
            ""
        )

    fun clearCmssdkAdress() {
        Hawk.delete(CMSSDK_ADDRESS)
    }

    fun setCmssdkAdress(serverAdress: String) {
        Hawk.put(CMSSDK_ADDRESS, serverAdress)
    }

    // The current SERVER_ADDRESS value itself is used as the storage key here
    val configAddress: String
        get() = if (TextUtils.isEmpty(Hawk.get(SERVER_ADDRESS, ""))) SERVER_ADDRESS else Hawk.get<String>(
            SERVER_ADDRESS,
            ""
        )

    fun clearConfigAddress() {
        Hawk.delete(SERVER_ADDRESS)
    }

    /**
     * Stored under the current SERVER_ADDRESS value, so the value can only be read back while
     * SERVER_ADDRESS is unchanged.
     */
    fun setConfigAddress(configAddress: String) {
        Log.e("测试", configAddress)
        Hawk.put(SERVER_ADDRESS, configAddress)
    }

    /**
     * Reads KEY_TOKEN, not KEY_USER_TOKEN, and yields "" when nothing is stored.
     */
    val userToken: String
        get() = Hawk.get(KEY_TOKEN, "")

    const val KEY_USER_TOKEN = "KEY_USER_TOKEN"
    const val KEY_USER_VIP_END_TIME = "KEY_USER_VIP_END_TIME"

    const val KEY_LOGIN_JSON = "KEY_LOGIN_JSON"
    const val KEY_SERVER_ADDRESS = "KEY_SERVER_ADDRESS"
    const val CMSSDK_ADDRESS = "CMSSDK_ADDRESS"
    const val KEY_UUID = "key_uuid"
    const val KEY_TOKEN = "key_token"
    const val KEY_APP_ID = "key_app_id"
    const val KEY_USER_ICON_URL = "key_icon_url"
    const val KEY_USER_NICK_NAME = "key_nick_name"
    const val KEY_USER_UUID = "KEY_USER_UUID"
    const val KEY_USER_ID = "key_user_id"
    const val KEY_USER_JSON = "KEY_USER_JSON"
    const val KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY"


    /**
     * Writes into the caller's map and returns that same instance, overwriting these five keys. A
     * portrait screen 1080 wide and 1920 tall gives screen "1920x1080".
     */
    fun getBaseRecordEvent(hashMap: HashMap<String, String>): HashMap<String, String> {
        hashMap["device"] = "android"
        hashMap["screen"] = "${ScreenUtils.getScreenHeight()}x${ScreenUtils.getScreenWidth()}"
        hashMap["mobileType"] = DeviceUtils.getModel()
        hashMap["sdkNo"] = DeviceUtils.getSDKVersionName()
        hashMap["versionCode"] = "114"
        return hashMap
    }

    val recommandCode: String
        get() = (UserPrefsUtils.getLoginInfo().recommand_code)

    /**
     * Id 0 means logged out and gives ""; id 42 gives "42".
     */
    val userId: String
        get() = if (UserPrefsUtils.getLoginInfo().id == 0) "" else UserPrefsUtils.getLoginInfo().id.toString()

    val isFormalUser: Boolean
        get() = UserPrefsUtils.getLoginInfo().enable_user

    val isUserLogin: Boolean
        get() = UserPrefsUtils.getLoginInfo().id != 0

    /**
     * True only when logged in, the expiry string is non-empty, and the expiry, parsed in the
     * default time zone, is later than now.
     */
    val isVip: Boolean
        get() {
            var vip = false
            val loginInfo = UserPrefsUtils.getLoginInfo()
            if (loginInfo.id != 0) {
                val vipEndTime = loginInfo.vip_expired_time
                if (vipEndTime.isNotEmpty()) {
                    vip = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(vipEndTime).after(Date())
                }
            }
            return vip
        }
}
