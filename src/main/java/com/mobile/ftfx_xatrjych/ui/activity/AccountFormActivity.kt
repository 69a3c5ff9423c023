package com.mobile.ftfx_xatrjych.ui.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.mobile.base.ext.onClick
import com.mobile.base.ui.activity.BaseMvpActivity
import com.mobile.ftfx_xatrjych.injection.component.DaggerCloudMovieComponent
import com.mobile.ftfx_xatrjych.injection.module.VideoModule
import com.mobile.ftfx_xatrjych.presenter.AccountPresenter
import com.mobile.ftfx_xatrjych.presenter.view.AccountView
import com.wy.ftfx_xatrjych.R

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * An account screen of two fields: both must be filled, then they are posted to [path] as JSON
 * under [keys] and the server's answer is shown.
 */
abstract class AccountFormActivity : BaseMvpActivity<AccountPresenter>(), AccountView {
    abstract val screenTitle: String
    abstract val path: String
    abstract val keys: Array<String>
    abstract val hints: Array<String>

    override fun initLayout(): Int = R.layout.activity_account_form

    override fun initView() {
        findViewById<TextView>(R.id.tv_top_title).text = screenTitle
        onClick(findViewById<ImageView>(R.id.iv_top_back)) {
            finish()
        }
        val fields = arrayOf(findViewById<EditText>(R.id.etFirst), findViewById<EditText>(R.id.etSecond))
        fields.forEachIndexed { i, field -> field.hint = hints[i] }
        onClick(findViewById<TextView>(R.id.btnSubmit)) {
            val empty = fields.indexOfFirst { it.text.isEmpty() }
            if (empty >= 0) {
                ToastUtils.showShort(hints[empty])
            } else {
                val params = keys.mapIndexed { i, key -> key to fields[i].text.toString() }.toMap()
                val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(params))
                mPresenter.submit(path, body)
            }
        }
    }

    override fun injectComponent() {
        DaggerCloudMovieComponent.builder()
            .activityComponent(this.mActivityComponent)
            .videoModule(VideoModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onSubmitResult(message: String) {
        ToastUtils.showShort(message)
    }

    override fun showRight() {
    }

    override fun showError(info: String) {
        ToastUtils.showShort(info)
    }

    override fun initSetting() {
    }

    override fun initData() {
    }
}
