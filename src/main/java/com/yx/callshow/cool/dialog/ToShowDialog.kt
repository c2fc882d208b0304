/*
 * A two-button prompt: cancel closes it without calling anything, and confirm closes it and then
 * calls the listener given to setSureListener.
 */
package com.yx.callshow.cool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.yx.callshow.cool.R

/** Asks the user to watch an ad before the setting is made; its button goes on. */
class ToShowDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    interface Linstener {
        fun onClick()
    }

    /**
     * Stays null if setSureListener is never called, and confirming then only closes the dialog.
     */
    private var sureListener: Linstener? = null

    fun setSureListener(listener: Linstener) {
        sureListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_to_show)
        findViewById<TextView>(R.id.tv_cancel_dialog).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dismiss()
            sureListener?.onClick()
        }
    }
}
