package com.mobile.ftfx_xatrjych.presenter.view

import com.mobile.base.data.net.NullableResult
import com.mobile.base.presenter.view.BaseView
import com.mobile.ftfx_xatrjych.data.bean.AdInfoBean
import com.mobile.ftfx_xatrjych.data.bean.AppVersionBean
import com.mobile.ftfx_xatrjych.data.bean.LoginInfoBean

interface SplashView : BaseView {
    fun getAppSeeting(all: String)

    fun getAppConfigResult(t: NullableResult<Any>)

    fun getAppConfigResult(t: String)

    fun onPreregiterResult(result: NullableResult<LoginInfoBean>)

    fun onGetAppVersionResult(result: NullableResult<AppVersionBean>)

    fun onDownloadProgress(progress: Int)

    fun onDownloadErr()

    fun onDownloadFinish(path: String)

    fun onGetAdsResult(result: NullableResult<MutableList<AdInfoBean>>)
}
