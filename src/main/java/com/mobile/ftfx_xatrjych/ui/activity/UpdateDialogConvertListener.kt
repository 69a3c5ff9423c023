package com.mobile.ftfx_xatrjych.ui.activity

import android.widget.TextView

import com.daimajia.numberprogressbar.NumberProgressBar
import com.mobile.base.ext.onClick
import com.mobile.base.ext.setVisible
import com.mobile.ftfx_xatrjych.data.bean.AppVersionBean
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.wy.ftfx_xatrjych.R

/**
 * The update dialog: its button hides itself, shows the progress bar and downloads the apk.
 */
class UpdateDialogConvertListener(val activity: UserSettingActivity, val bean: AppVersionBean) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
        val tvUpdate = holder.getView<TextView>(R.id.tvUpdate)
        val numberProgressBar = holder.getView<NumberProgressBar>(R.id.numberProgressBar)
        activity.tvUpdate = tvUpdate
        activity.numberProgressBar = numberProgressBar
        numberProgressBar.setVisible(false)
        onClick(tvUpdate) {
            tvUpdate.setVisible(false)
            numberProgressBar.progress = 0
            numberProgressBar.setVisible(true)
            activity.mPresenter.downloadApk(bean.url)
        }
    }
}
