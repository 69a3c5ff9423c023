package com.mobile.ftfx_xatrjych.ui.activity

import com.mobile.ftfx_xatrjych.ui.adapter.BaseSelectAdapter
import com.mobile.ftfx_xatrjych.ui.adapter.LineAdapter
import com.shehuan.nicedialog.BaseNiceDialog

/**
 * A tap on a line selects it alone; the confirm button makes it stand.
 */
class LineItemClickListener(
    val convertListener: ChooseLineDialogConvertListener,
    val adapter: LineAdapter,
    val dialog: BaseNiceDialog
) : BaseSelectAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        adapter.data.forEachIndexed { i, line -> line.selected = i == position }
        adapter.notifyDataSetChanged()
    }
}
