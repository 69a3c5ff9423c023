package com.mobile.ftfx_xatrjych.presenter

import com.mobile.base.presenter.BasePresenter
import com.mobile.ftfx_xatrjych.data.repository.VideoRepository
import com.mobile.ftfx_xatrjych.presenter.view.AccountView

import javax.inject.Inject

import okhttp3.RequestBody

/**
 * The account screens' posts (bind email, find password, register); the server answers a message.
 */
class AccountPresenter @Inject constructor(private val repository: VideoRepository) : BasePresenter<AccountView>() {

    fun submit(path: String, body: RequestBody) {
        repository.request(path, body, String::class.java, mView) { mView.onSubmitResult(if (it.isPresent) it.get() else "") }
    }
}
