package com.mobile.ftfx_xatrjych

import android.app.Application

import com.blankj.utilcode.util.Utils
import com.orhanobut.hawk.Hawk

class CloudMovieApp : Application() {

    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
        Utils.init(this)
    }
}
