/*
 * Handles each ValueAnimator frame by storing the animator's current integer value under
 * "widgetCurrent" through MmkvUtil, then launching WidgetActivity with WIDGET_EXTRA from the held
 * context.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context

import com.callshow.app.widget.config.WidgetConfig
import com.yx.callshow.cool.appwidget.WidgetActivity
import com.yx.callshow.cool.util.MmkvUtil

/**
 * context is typed Any but is cast to Context on every frame, so a non-Context value throws
 * ClassCastException.
 */
class WidgetAnimationListener(@JvmField val mode: Int, @JvmField val context: Any) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {

        // Modes 0 and 1 run the same steps; any other mode throws NullPointerException on the
        // first update.
        when (mode) {
            0 -> {
                WidgetConfig.getInstance()
                // animatedValue must be an Int, as from ValueAnimator.ofInt; a float animator
                // fails this cast.
                MmkvUtil.setInt("widgetCurrent", va.animatedValue as Int)
                // Runs on every frame, after the value is stored.
                WidgetActivity.Launcher.launch(
                    WidgetActivity.WIDGET_EXTRA,
                    context as Context
                )
            }
            1 -> {
                WidgetConfig.getInstance()
                MmkvUtil.setInt("widgetCurrent", va.animatedValue as Int)
                WidgetActivity.Launcher.launch(
                    WidgetActivity.WIDGET_EXTRA,
                    context as Context
                )
            }
            else -> throw NullPointerException()
        }
    }
}
