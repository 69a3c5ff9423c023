package com.mobile.ftfx_xatrjych.ui.activity

import com.mobile.ftfx_xatrjych.ui.adapter.BaseSelectAdapter
import com.mobile.ftfx_xatrjych.ui.adapter.SelectAdapter
import com.shehuan.nicedialog.BaseNiceDialog

/**
 * A tap on a source flags it alone; the confirm button makes it the screen's source.
 */
class SourceItemClickListener(
    val convertListener: ChooseSourceDialogConvertListener,
    val adapter: SelectAdapter,
    val dialog: BaseNiceDialog
) : BaseSelectAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        adapter.data.forEachIndexed { i, source -> source.isFlag = i == position }
        adapter.notifyDataSetChanged()
    }
}
