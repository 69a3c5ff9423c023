package com.mobile.ftfx_xatrjych.ui.activity

class FindPasswordActivity : AccountFormActivity() {
    override val screenTitle = "修改密码"
    override val path = "/api/user/find_password"
    override val keys = arrayOf("email", "new_password")
    override val hints = arrayOf("请输入邮箱", "请输入新密码")
}
