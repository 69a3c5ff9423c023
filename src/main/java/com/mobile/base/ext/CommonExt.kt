package com.mobile.base.ext

import android.view.View

fun onClick(view: View, onClick: () -> Unit) {
    view.setOnClickListener { onClick() }
}

fun onClick(view: View, action: View.OnClickListener) {
    view.setOnClickListener(action)
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
