package com.mobile.ftfx_xatrjych.ui.adapter

import com.mobile.ftfx_xatrjych.data.bean.VideoGJBean

class SelectAdapter(layoutId: Int) : BaseSelectAdapter<VideoGJBean>(layoutId) {
    override fun name(item: VideoGJBean): String = item.name

    override fun isSelected(item: VideoGJBean): Boolean = item.isFlag
}
