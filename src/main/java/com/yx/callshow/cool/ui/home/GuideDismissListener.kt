/*
 * When the guide is dismissed, saves "isFirst" as true, so showGuide skips it afterwards.
 */
package com.yx.callshow.cool.ui.home

import com.yx.callshow.cool.ui.guide.GuideView
import com.blankj.utilcode.util.SPUtils

object GuideDismissListener : GuideView.OnDismissListener {
    override fun dismiss() {
        SPUtils.getInstance().put("isFirst", true)
    }
}
