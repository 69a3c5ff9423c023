package com.mobile.ftfx_xatrjych.data.bean

/**
 * An episode of a source.
 */
data class oks(var name: String = "", var url: String = "")
