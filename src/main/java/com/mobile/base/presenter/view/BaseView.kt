package com.mobile.base.presenter.view

/**
 * What every screen answers: a request that succeeded, or the message of one that failed.
 */
interface BaseView {
    fun showRight()

    fun showError(info: String)
}
