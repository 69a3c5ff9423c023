package com.mobile.base.injection.component

import android.content.Context

import com.mobile.base.injection.module.ActivityModule

import dagger.Component

/**
 * What a screen hands on to its feature components: its context.
 */
@Component(modules = [ActivityModule::class])
interface ActivityComponent {
    fun context(): Context
}
