/*
 * A two-button prompt: cancel only closes it, and confirm closes it and then calls sure() on the
 * listener, if one was set.
 */
package com.yx.callshow.cool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.yx.callshow.cool.R

/** Asks before the ticked call-history videos are deleted; its button confirms. */
class DeleteHistoryDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    interface OnSelectButtonListener {
        fun sure()
    }

    /**
     * Null until setOnSelectButtonListener is called, and until then confirming only dismisses.
     */
    private var selectButtonListener: OnSelectButtonListener? = null

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {
        selectButtonListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete_history)
        findViewById<TextView>(R.id.tv_cancel_dialog).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Dismiss comes first and sure() second, so the caller's deletion runs after the
            // prompt has gone.
            dismiss()
            selectButtonListener?.sure()
        }
    }
}
