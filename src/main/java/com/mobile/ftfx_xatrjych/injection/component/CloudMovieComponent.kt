package com.mobile.ftfx_xatrjych.injection.component

import com.mobile.base.injection.component.ActivityComponent
import com.mobile.ftfx_xatrjych.injection.module.VideoModule
import com.mobile.ftfx_xatrjych.ui.activity.AccountFormActivity
import com.mobile.ftfx_xatrjych.ui.activity.UserSettingActivity

import dagger.Component

@Component(dependencies = [ActivityComponent::class], modules = [VideoModule::class])
interface CloudMovieComponent {
    fun inject(activity: UserSettingActivity)

    fun inject(activity: AccountFormActivity)
}
