package com.yx.callshow.cool.util

import android.view.View

/** Click helpers. */
object RxUtils {

    interface OnEvent {
        fun onEventClick()
    }

    /** Calls the event on a click, ignoring a second click within half a second. */
    fun doubleClick(view: View, event: OnEvent) {
        var last = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - last >= 500) {
                last = now
                event.onEventClick()
            }
        }
    }
}
