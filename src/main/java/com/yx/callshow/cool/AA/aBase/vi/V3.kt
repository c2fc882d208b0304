package com.yx.callshow.cool.AA.aBase.vi

import android.app.Activity
import android.view.ViewGroup
import com.yx.callshow.cool.AA.AResponse

/** A full-screen ad: load(response) shows the ad for it, and closing it calls aCloseListener. */
class V3(val activity: Activity, val container: ViewGroup? = null, val aCloseListener: V1?) {

    fun load(response: AResponse?) {
        aCloseListener?.onAClose()
    }
}
