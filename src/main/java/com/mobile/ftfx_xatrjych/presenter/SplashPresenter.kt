package com.mobile.ftfx_xatrjych.presenter

import android.content.Context

import com.mobile.base.presenter.BasePresenter
import com.mobile.ftfx_xatrjych.data.bean.AppVersionBean
import com.mobile.ftfx_xatrjych.data.bean.LoginInfoBean
import com.mobile.ftfx_xatrjych.data.repository.VideoRepository
import com.mobile.ftfx_xatrjych.presenter.view.SplashView

import java.io.File

import javax.inject.Inject

import okhttp3.RequestBody

class SplashPresenter @Inject constructor(private val repository: VideoRepository, private val context: Context) :
    BasePresenter<SplashView>() {

    fun preregister(body: RequestBody) {
        repository.request("/api/preregister", body, LoginInfoBean::class.java, mView) { mView.onPreregiterResult(it) }
    }

    fun getAppVersion(type: String) {
        repository.request("/api/app/version?type=$type", null, AppVersionBean::class.java, mView) { mView.onGetAppVersionResult(it) }
    }

    /** Downloads the new version's apk into the app's cache. */
    fun downloadApk(url: String) {
        val file = File(context.cacheDir, "apk/update.apk")
        repository.download(url, file, { mView.onDownloadProgress(it) }, { mView.onDownloadFinish(file.path) }, { mView.onDownloadErr() })
    }
}
