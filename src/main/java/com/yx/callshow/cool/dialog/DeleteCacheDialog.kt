/*
 * A two-button prompt: cancel only closes it, and confirm closes it and then calls the listener
 * given to setSuListen, if any.
 */
package com.yx.callshow.cool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.yx.callshow.cool.R

/** Asks before the cache is cleared; the listener does the clearing. */
class DeleteCacheDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    interface Linsten {
        fun onClick()
    }

    private var suListen: Linsten? = null

    fun setSuListen(listen: Linsten) {
        suListen = listen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete_cache)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Closed before the callback, so the clearing runs with the dialog gone, and with no
            // listener confirming just closes it.
            dismiss()
            suListen?.onClick()
        }
    }
}
