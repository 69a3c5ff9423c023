package com.mobile.ftfx_xatrjych.ui.activity

class BindEmailActivity : AccountFormActivity() {
    override val screenTitle = "绑定邮箱"
    override val path = "/api/user/bind_email"
    override val keys = arrayOf("email", "password")
    override val hints = arrayOf("请输入邮箱", "请输入密码")
}
