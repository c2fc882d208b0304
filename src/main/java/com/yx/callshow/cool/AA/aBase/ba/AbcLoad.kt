package com.yx.callshow.cool.AA.aBase.ba

import android.app.Activity
import android.widget.FrameLayout
import com.yx.callshow.cool.AA.AResponse

/** A banner ad shown in the container. */
class AbcLoad(val activity: Activity, val container: FrameLayout) {

    fun load(response: AResponse?) {
    }
}
