package com.mobile.ftfx_xatrjych.presenter.view

import com.mobile.base.presenter.view.BaseView

interface AccountView : BaseView {
    fun onSubmitResult(message: String)
}
