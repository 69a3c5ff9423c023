/*
 * Fills the line-choice dialog with two fixed rows, general and member, and marks the one that
 * matches the screen's isVipLine. Row taps go to LineItemClickListener together with this
 * listener, the adapter and the dialog, and the confirm button runs ChooseLineConfirmClickAction.
 */
package com.mobile.ftfx_xatrjych.ui.activity

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mobile.base.ext.onClick
import com.mobile.ftfx_xatrjych.enity.VideoLineEntity
import com.mobile.ftfx_xatrjych.ui.adapter.LineAdapter
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.wy.ftfx_xatrjych.R

class ChooseLineDialogConvertListener(val activity: VideoDisplayActivity) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
        val btnChoose = holder.getView<TextView>(R.id.btnChoose)
        val recyclerView = holder.getView<RecyclerView>(com.wy.kouu_kjiemayh.R.id.recyclerView)
        val selectAdapter = LineAdapter(R.layout.item_select_layout)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = selectAdapter
        val lines = arrayListOf<VideoLineEntity>()
        // The first argument is !isVipLine here and isVipLine on the member row, so exactly one
        // row starts flagged: isVipLine true flags the member row and false flags this one. The
        // third argument is false here and true for the member row.
        val generalLine = VideoLineEntity(!activity.isVipLine, "一般线路", false)
        val memberLine = VideoLineEntity(activity.isVipLine, "会员专线", true)
        lines.add(generalLine)
        lines.add(memberLine)
        selectAdapter.setNewData(lines)

        selectAdapter.setOnItemClickListener(LineItemClickListener(this, selectAdapter, dialog))
        // Unlike the source dialog, the confirm action here is one shared object that receives
        // neither this dialog nor the adapter.
        onClick(btnChoose, ChooseLineConfirmClickAction)

    }


}
