/*
 * Fills the source-choice dialog from the screen's own source list with the current source
 * flagged. Row taps go to SourceItemClickListener and the confirm button to
 * SourceChooseClickAction.
 */
package com.mobile.ftfx_xatrjych.ui.activity

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mobile.base.ext.onClick
import com.mobile.ftfx_xatrjych.ui.adapter.SelectAdapter
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.wy.ftfx_xatrjych.R

class ChooseSourceDialogConvertListener(val activity: VideoDisplayActivity) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
        val btnChoose = holder.getView<TextView>(R.id.btnChoose)
        val recyclerView = holder.getView<RecyclerView>(com.wy.kouu_kjiemayh.R.id.recyclerView)
        // Uses the same row layout as the line dialog, but with SelectAdapter instead of
        // LineAdapter.
        val selectAdapter = SelectAdapter(R.layout.item_select_layout)
        // The list's own size does not change with its contents, so RecyclerView can skip
        // re-measuring itself when items change.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = selectAdapter
        // Rows come directly from activity.mSourceData. The item listener and the confirm action
        // both receive this dialog. The screen's current source opens flagged.
        activity.mSourceData.forEach { it.isFlag = it === activity.currentSource }
        // The flags must be set before this call so that the first rendering shows them. The ===
        // test means only the exact currentSource instance is flagged, never an equal copy.
        selectAdapter.setNewData(activity.mSourceData)
        selectAdapter.setOnItemClickListener(SourceItemClickListener(this, selectAdapter, dialog))
        onClick(btnChoose, SourceChooseClickAction(this, dialog))

    }


}
