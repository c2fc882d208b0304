/*
 * Shows the number saved under "widgetCurrent", formatted through the widget_current string.
 * launch adds FLAG_ACTIVITY_SINGLE_TOP, so when the screen is already on top onNewIntent runs
 * instead of a new instance being created, and onNewIntent reruns initData to read the saved
 * number again.
 */
package com.yx.callshow.cool.appwidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.yx.callshow.cool.R
import com.yx.callshow.cool.ui.base.BaseActivity

/** The widget screen: shows the widget the animation stored in "widgetCurrent". */
class WidgetActivity : BaseActivity() {

    companion object Launcher {
        const val WIDGET_EXTRA = "widget_extra"
        private const val FROM = "from"

        /** Opens (or refreshes, when on top) the widget screen. */
        fun launch(from: String, context: Context) {
            val intent = Intent(context, WidgetActivity::class.java)
                .putExtra(FROM, from)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_widget

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // SPUtils.getInt returns -1 for a key that was never saved.
        findViewById<TextView>(R.id.tv_widget_current).text =
            getString(R.string.widget_current, SPUtils.getInstance().getInt("widgetCurrent"))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newer intent instead of the first one.
        setIntent(intent)
        initData()
    }
}
