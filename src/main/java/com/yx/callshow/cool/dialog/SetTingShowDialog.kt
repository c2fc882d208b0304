/*
 * One layout serves two outcomes, with title and message chosen by mode: 1 picks the failure texts
 * and any other value the success texts. The @JvmOverloads constructor lets Java callers leave out
 * mode, which then defaults to 0.
 */
package com.yx.callshow.cool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.yx.callshow.cool.R

/**
 * The setting dialog: mode 0 says the setting is done (its button confirms it), mode 1 that it
 * failed for want of a permission.
 */
class SetTingShowDialog @JvmOverloads constructor(context: Context, private val mode: Int = 0) :
    Dialog(context, R.style.CommonDialog) {

    interface Linstener {
        fun onClick()
    }

    private var sureListener: Linstener? = null

    fun setSureListener(listener: Linstener) {
        sureListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting_show)
        findViewById<TextView>(R.id.tv_dialog_title).setText(
            if (mode == 1) R.string.set_fail_title else R.string.set_success_title
        )
        findViewById<TextView>(R.id.tv_dialog_message).setText(
            if (mode == 1) R.string.set_fail_message else R.string.set_success_message
        )
        // In either mode the single button closes the dialog and then calls the listener, if one
        // was set.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dismiss()
            sureListener?.onClick()
        }
    }
}
