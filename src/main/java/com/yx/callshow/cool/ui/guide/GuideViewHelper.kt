package com.yx.callshow.cool.ui.guide

import android.app.Activity
import androidx.annotation.IdRes

/** Builds the first-run guide: the views to point at in order, tap handling, the dismiss listener. */
class GuideViewHelper(activity: Activity?) {
    private val guideView: GuideView? = activity?.let { GuideView(it) }

    /** A step pointing at the view with this id, with the hint of this type. */
    fun addView(@IdRes viewId: Int, type: Int): GuideViewHelper {
        guideView?.addStep(viewId, type)
        return this
    }

    /** A tap anywhere on the guide goes to the next step. */
    fun listenter(): GuideViewHelper {
        guideView?.setOnClickListener { guideView.next() }
        return this
    }

    fun dismiss(listener: GuideView.OnDismissListener): GuideViewHelper {
        guideView?.onDismissListener = listener
        return this
    }

    fun show() {
        guideView?.show()
    }
}
