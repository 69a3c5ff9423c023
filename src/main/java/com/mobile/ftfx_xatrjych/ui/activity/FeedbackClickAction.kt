package com.mobile.ftfx_xatrjych.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Feedback goes by mail: opens the user's choice of mail app with the subject filled in.
 */
object FeedbackClickAction : View.OnClickListener {
    override fun onClick(v: View) {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, "意见反馈")
        v.context.startActivity(Intent.createChooser(mail, "意见反馈"))
    }
}
