package com.yx.callshow.cool.ui.guide

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.yx.callshow.cool.R

/**
 * The first-run guide over the whole screen: it dims everything but the view of the current step
 * and shows that step's hint. Each tap moves to the next step; after the last one the guide goes
 * away and the dismiss listener is told.
 */
class GuideView(private val activity: Activity) : FrameLayout(activity) {

    interface OnDismissListener {
        fun dismiss()
    }

    /** The steps: a view id and the hint type (its index in guide_hints). */
    private val steps = mutableListOf<Pair<Int, Int>>()
    private var step = 0
    var onDismissListener: OnDismissListener? = null
    private val hintView: TextView
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#B3000000") }

    init {
        setWillNotDraw(false)
        LayoutInflater.from(activity).inflate(R.layout.guide, this, true)
        hintView = findViewById(R.id.tv_guide_hint)
    }

    fun addStep(viewId: Int, type: Int) {
        steps.add(Pair(viewId, type))
    }

    fun show() {
        if (steps.isEmpty()) return
        showStep()
        (activity.window.decorView as ViewGroup).addView(
            this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
    }

    fun next() {
        step++
        if (step < steps.size) {
            showStep()
        } else {
            (parent as? ViewGroup)?.removeView(this)
            onDismissListener?.dismiss()
        }
    }

    private fun showStep() {
        hintView.text = resources.getStringArray(R.array.guide_hints)[steps[step].second]
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The dim layer with a hole where the step's view is.
        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        val target = activity.findViewById<android.view.View>(steps[step].first)
        if (target != null && target.isShown) {
            val at = IntArray(2)
            val own = IntArray(2)
            target.getLocationInWindow(at)
            getLocationInWindow(own)
            val left = (at[0] - own[0]).toFloat()
            val top = (at[1] - own[1]).toFloat()
            path.addRect(RectF(left, top, left + target.width, top + target.height), Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
    }
}
