package com.mobile.ftfx_xatrjych.ui.activity

class RegisterActivity : AccountFormActivity() {
    override val screenTitle = "绑定账号"
    override val path = "/api/user/register"
    override val keys = arrayOf("username", "password")
    override val hints = arrayOf("请输入账号", "请输入密码")
}
