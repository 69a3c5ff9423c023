package com.mobile.ftfx_xatrjych.injection.module

import com.mobile.ftfx_xatrjych.data.repository.VideoRepository

import dagger.Module
import dagger.Provides

@Module
class VideoModule {
    @Provides
    fun provideVideoRepository(): VideoRepository = VideoRepository()
}
