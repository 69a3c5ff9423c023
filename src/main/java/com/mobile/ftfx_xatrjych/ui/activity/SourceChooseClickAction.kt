package com.mobile.ftfx_xatrjych.ui.activity

import android.view.View

import com.shehuan.nicedialog.BaseNiceDialog

/**
 * Makes the flagged source the screen's source and closes the dialog.
 */
class SourceChooseClickAction(val convertListener: ChooseSourceDialogConvertListener, val dialog: BaseNiceDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val activity = convertListener.activity
        activity.currentSource = activity.mSourceData.first { it.isFlag }
        activity.showSource()
        dialog.dismiss()
    }
}
