package com.mobile.ftfx_xatrjych.ui.activity

import android.app.Activity
import android.view.View

import com.mobile.ftfx_xatrjych.constans.AppConstant
import com.orhanobut.hawk.Hawk

/**
 * Clears the stored login and leaves the screen.
 */
class LogoutClickAction(val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        Hawk.delete(AppConstant.KEY_LOGIN_JSON)
        activity.finish()
    }
}
