package com.mobile.ftfx_xatrjych.data.bean

/**
 * The newest version: its number and its apk's address.
 */
data class AppVersionBean(var no: String = "", var url: String = "")
