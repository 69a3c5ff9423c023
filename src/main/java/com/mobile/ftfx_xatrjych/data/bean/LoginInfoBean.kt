package com.mobile.ftfx_xatrjych.data.bean

/**
 * The stored login; a default one (id 0) stands for nobody logged in.
 */
data class LoginInfoBean(
    var id: Int = 0,
    var recommand_code: String = "",
    var enable_user: Boolean = false,
    var vip_expired_time: String = ""
)
