package com.mobile.ftfx_xatrjych.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mobile.base.ext.onClick
import com.mobile.base.ui.activity.BaseActivity
import com.mobile.ftfx_xatrjych.data.bean.VideoGJBean
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.wy.ftfx_xatrjych.R
import com.yanzhenjie.permission.AndPermission

/**
 * The video screen: started with its sources as JSON in [KEY_SOURCES]; controls choose the line,
 * choose the source and download (after the storage permission) the current source's episodes.
 */
class VideoDisplayActivity : BaseActivity() {
    var isVipLine = false
    var mSourceData: MutableList<VideoGJBean> = mutableListOf()
    var currentSource: VideoGJBean? = null
    var lineDialog: BaseNiceDialog? = null

    override fun initLayout(): Int = R.layout.activity_video_display

    override fun initView() {
        mSourceData = Gson().fromJson(intent.getStringExtra(KEY_SOURCES) ?: "[]", object : TypeToken<MutableList<VideoGJBean>>() {}.type)
        currentSource = mSourceData.firstOrNull { it.isFlag } ?: mSourceData.firstOrNull()
        showSource()
        onClick(findViewById<TextView>(R.id.btnLine)) {
            lineDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_choose)
                .setConvertListener(ChooseLineDialogConvertListener(this))
                .setWidth(260)
                .show(supportFragmentManager)
        }
        onClick(findViewById<TextView>(R.id.btnSource)) {
            NiceDialog.init()
                .setLayoutId(R.layout.dialog_choose)
                .setConvertListener(ChooseSourceDialogConvertListener(this))
                .setWidth(260)
                .show(supportFragmentManager)
        }
        onClick(findViewById<TextView>(R.id.btnDownload)) {
            AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(StorageDirAction(this))
                .onDenied { ToastUtils.showShort("需要存储权限才能下载") }
                .start()
        }
    }

    fun showSource() {
        findViewById<TextView>(R.id.tvSource).text = currentSource?.name
    }

    /** The episodes of the current source. */
    fun showEpisodesv3Dialog() {
        val episodes = currentSource?.oks ?: listOf()
        AlertDialog.Builder(this)
            .setTitle(currentSource?.name)
            .setItems(episodes.map { it.name }.toTypedArray(), null)
            .show()
    }

    override fun initSetting() {
    }

    override fun initData() {
    }

    companion object {
        const val KEY_SOURCES = "sources"
    }
}
