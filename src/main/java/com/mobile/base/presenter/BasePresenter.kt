package com.mobile.base.presenter

import com.mobile.base.presenter.view.BaseView

/**
 * Base presenter: answers go to [mView], which the screen attaches after injection.
 */
open class BasePresenter<T : BaseView> {
    lateinit var mView: T
}
