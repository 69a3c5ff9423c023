package com.mobile.ftfx_xatrjych.enity

/**
 * A playback line: its name, whether it is the chosen one, and whether it is the member line.
 */
data class VideoLineEntity(var selected: Boolean, var name: String, var isVip: Boolean)
