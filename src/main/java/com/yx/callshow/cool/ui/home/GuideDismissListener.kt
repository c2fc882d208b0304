package com.yx.callshow.cool.ui.home

import com.yx.callshow.cool.ui.guide.GuideView
import d.d.a.a.i_2

/**
 * Dismissing the guide stores "isFirst" as true, so showGuide skips the guide afterwards.
 */
object GuideDismissListener : GuideView.OnDismissListener {
    override fun dismiss() {
        i_2.b().k("isFirst", true)
    }
}
