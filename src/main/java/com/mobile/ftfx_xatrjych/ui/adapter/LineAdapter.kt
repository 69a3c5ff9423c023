package com.mobile.ftfx_xatrjych.ui.adapter

import com.mobile.ftfx_xatrjych.enity.VideoLineEntity

class LineAdapter(layoutId: Int) : BaseSelectAdapter<VideoLineEntity>(layoutId) {
    override fun name(item: VideoLineEntity): String = item.name

    override fun isSelected(item: VideoLineEntity): Boolean = item.selected
}
