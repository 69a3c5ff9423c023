package com.mobile.ftfx_xatrjych.ui.activity

import android.content.ContextWrapper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.mobile.ftfx_xatrjych.constans.AppConstant
import com.mobile.ftfx_xatrjych.ui.adapter.LineAdapter

/**
 * Confirms the line selected in the line dialog and closes it; the member line needs a member.
 */
object ChooseLineConfirmClickAction : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = v.rootView.findViewById<RecyclerView>(com.wy.kouu_kjiemayh.R.id.recyclerView).adapter as LineAdapter
        val line = adapter.data.first { it.selected }
        var context = v.context
        while (context !is VideoDisplayActivity) {
            context = (context as ContextWrapper).baseContext
        }
        if (line.isVip && !AppConstant.isVip) {
            ToastUtils.showShort("会员专线仅对会员开放")
            return
        }
        context.isVipLine = line.isVip
        context.lineDialog?.dismiss()
    }
}
