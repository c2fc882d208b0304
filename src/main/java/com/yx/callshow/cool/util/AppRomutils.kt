package com.yx.callshow.cool.util

import android.content.Context
import android.provider.Settings

/** The device ROM's own permission for showing the call screen over other apps. */
object AppRomutils {

    /** Whether the app may draw over other apps (the floating-window permission ROMs gate). */
    fun checkRomPermission(context: Context?): Boolean =
        context != null && Settings.canDrawOverlays(context)
}
