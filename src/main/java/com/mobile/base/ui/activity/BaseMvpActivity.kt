package com.mobile.base.ui.activity

import android.os.Bundle

import com.mobile.base.injection.component.ActivityComponent
import com.mobile.base.injection.component.DaggerActivityComponent
import com.mobile.base.injection.module.ActivityModule
import com.mobile.base.presenter.BasePresenter
import com.mobile.base.presenter.view.BaseView

import javax.inject.Inject

/**
 * Base screen with a presenter: the subclass's [injectComponent] injects [mPresenter] through
 * [mActivityComponent] before the layout is set up.
 */
abstract class BaseMvpActivity<T : BasePresenter<*>> : BaseActivity(), BaseView {

    @Inject
    lateinit var mPresenter: T

    lateinit var mActivityComponent: ActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        mActivityComponent = DaggerActivityComponent.builder().activityModule(ActivityModule(this)).build()
        injectComponent()
        super.onCreate(savedInstanceState)
    }

    abstract fun injectComponent()
}
