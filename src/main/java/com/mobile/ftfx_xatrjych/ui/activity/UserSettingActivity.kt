/*
 * Account settings screen. Its rows open bind-email, change-password and register screens, and
 * also clear the cache, send feedback and log out. The register row is hidden for formal users. A
 * version check runs as a chain: the version row sends a preregister request with an empty JSON
 * body. onPreregiterResult stores the returned login info and asks for the android version.
 * onGetAppVersionResult either opens the update dialog or reports that the app is current. While
 * the update dialog's download runs, the progress, error and finish callbacks drive the progress
 * bar and retry text, then the installer.
 */
package com.mobile.ftfx_xatrjych.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.ToastUtils
import com.daimajia.numberprogressbar.NumberProgressBar
import com.google.gson.Gson
import com.mobile.base.data.net.NullableResult
import com.mobile.base.ext.onClick
import com.mobile.base.ext.setVisible
import com.mobile.base.ui.activity.BaseMvpActivity
import com.mobile.ftfx_xatrjych.constans.AppConstant
import com.mobile.ftfx_xatrjych.data.bean.AdInfoBean
import com.mobile.ftfx_xatrjych.data.bean.AppVersionBean
import com.mobile.ftfx_xatrjych.data.bean.LoginInfoBean
import com.mobile.ftfx_xatrjych.injection.component.DaggerCloudMovieComponent
import com.mobile.ftfx_xatrjych.injection.module.VideoModule
import com.mobile.ftfx_xatrjych.presenter.SplashPresenter
import com.mobile.ftfx_xatrjych.presenter.view.SplashView
import com.mobile.ftfx_xatrjych.utils.UserPrefsUtils
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.wy.ftfx_xatrjych.R

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

import org.jetbrains.anko.internals.AnkoInternals

class UserSettingActivity : BaseMvpActivity<SplashPresenter>(), SplashView {

    /**
     * Empty SplashView callbacks are required by the interface. This screen reacts only to the
     * preregister, version and download callbacks.
     */
    override fun getAppSeeting(all: String) {
    }

    override fun getAppConfigResult(t: NullableResult<Any>) {
    }

    override fun showRight() {
    }

    override fun showError(info: String) {
    }

    /**
     * Nothing in this class assigns it, and the safe calls make the download callbacks do nothing
     * while it is null.
     */
    var  numberProgressBar: NumberProgressBar ?= null
    /**
     * Shown again on download error so the user can start another attempt.
     */
    var  tvUpdate: TextView?=null

    override fun getAppConfigResult(t: String) {
    }

    override fun initLayout(): Int = R.layout.activity_user_setting
    /**
     * Kept so that onDownloadFinish can close the dialog. It stays null if no update was ever
     * offered, and then the dismiss is skipped.
     */
    private var updateDialog: BaseNiceDialog?=null

    var apkPath: String = ""

    override fun initView() {

        findViewById<TextView>(R.id.tv_top_title).text = "账户管理"
        onClick(findViewById<ImageView>(R.id.iv_top_back)) {
            finish()
        }
        // Visible only while AppConstant.isFormalUser is false.
        findViewById<LinearLayout>(R.id.llBindAccount).setVisible(!AppConstant.isFormalUser)
        onClick(findViewById<LinearLayout>(R.id.llBindEmail), onClick = {
            AnkoInternals.internalStartActivity(this, BindEmailActivity::class.java, arrayOf())
        })
        onClick(findViewById<LinearLayout>(R.id.llUpdatePass), onClick = {
            AnkoInternals.internalStartActivity(this, FindPasswordActivity::class.java, arrayOf())
        })
        onClick(findViewById<LinearLayout>(R.id.llBindAccount), onClick = {
            AnkoInternals.internalStartActivity(this, RegisterActivity::class.java, arrayOf())
        })
        // Fixed text that is not tied to the 114 threshold in onGetAppVersionResult, so each needs
        // its own edit.
        findViewById<TextView>(R.id.tvVersion).text = "v1.1.4"
        onClick(findViewById<LinearLayout>(R.id.llclean), CleanClickAction(this))

        onClick(findViewById<LinearLayout>(R.id.llfeedback), FeedbackClickAction)

        // The params map is empty, so Gson sends the body {}. The version request is made only
        // after this call succeeds.
        onClick(findViewById<LinearLayout>(R.id.llVersion), onClick = {
            var params: MutableMap<String, Any> = mutableMapOf()
            //创建请求体
            var body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(params))
            mPresenter.preregister(body)
        })


        onClick(findViewById<TextView>(R.id.btnLogout), LogoutClickAction(this))
    }


    /**
     * The presenter is injected first and given this view afterwards, so presenter callbacks land
     * here only after injection has finished.
     */
    override fun injectComponent() {
        DaggerCloudMovieComponent.builder()
            .activityComponent(this.mActivityComponent)
            .videoModule(VideoModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    /**
     * An absent result does nothing. For example, a no of 115 is greater than 114 and opens the
     * update dialog, while 114 or lower only shows the up-to-date toast.
     */
    override fun onGetAppVersionResult(result: NullableResult<AppVersionBean>) {
        if (result.isPresent) {
            val res = result.get()
            if (res.no.toInt() > 114) {
                showUpdateDialog(res)
            } else {
                ToastUtils.showShort("当前是最新版本")
            }
        }
    }

    /**
     * The login info is saved before the version request is sent. An absent result ends the chain
     * silently with no version check.
     */
    override fun onPreregiterResult(result: NullableResult<LoginInfoBean>) {
        if (result.isPresent) {
            val res = result.get()
            UserPrefsUtils.putLoginInfo(Gson().toJson(res))

            mPresenter.getAppVersion("android")
        }
    }

    /**
     * The value is passed through unchanged, so its range has to match the bar's maximum.
     */
    override fun onDownloadProgress(progress: Int) {
        numberProgressBar?.progress =progress
    }

    /**
     * Restores the retry text and hides the bar, so the dialog goes back to its pre-download
     * state.
     */
    override fun onDownloadErr() {
        tvUpdate?.setVisible(true)
        numberProgressBar?.setVisible(false)
        ToastUtils.showShort("安装包下载失败，请重试")
    }

    /**
     * The dialog is dismissed even when the file is missing. In that case only the toasts appear
     * and nothing is installed.
     */
    override fun onDownloadFinish(path: String) {
        ToastUtils.showShort("下载完成")
        updateDialog?.dismiss()
        Log.i("wss", "下载完成")
        val file = File(path)
        if (file.exists()) {
            installApk(file)
        }
    }

    private fun installApk(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val contentUri = FileProvider.getUriForFile(this, "com.mobile.cloudmovie.fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            startActivity(intent)
            finish()
        }
    }

    /**
     * setOutCancel(false) keeps a tap outside the dialog from closing it. The dialog is closed
     * from onDownloadFinish, and UpdateDialogConvertListener receives this activity and the
     * version bean.
     */
    private fun showUpdateDialog(appVersionBean: AppVersionBean) {
        updateDialog = NiceDialog.init()
            .setLayoutId(R.layout.dialog_check_update)     //设置dialog布局文件
            .setConvertListener(UpdateDialogConvertListener(this, appVersionBean)) //进行相关View操作的回调
            .setWidth(260)
            .setOutCancel(false)
            .setAnimStyle(R.style.SignDialogAnim)
            .show(supportFragmentManager)
    }


    override fun initSetting() {

    }

    override fun initData() {

    }

    /**
     * Ad results are ignored on this screen.
     */
    override fun onGetAdsResult(result: NullableResult<MutableList<AdInfoBean>>) {
    }

}
