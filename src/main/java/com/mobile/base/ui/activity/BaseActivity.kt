package com.mobile.base.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Base screen: sets the layout of [initLayout], then runs [initView], [initSetting] and [initData].
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initLayout())
        initView()
        initSetting()
        initData()
    }

    abstract fun initLayout(): Int

    abstract fun initView()

    abstract fun initSetting()

    abstract fun initData()
}
