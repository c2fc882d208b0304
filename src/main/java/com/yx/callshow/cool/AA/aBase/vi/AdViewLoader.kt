package com.yx.callshow.cool.AA.aBase.vi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.yx.callshow.cool.AA.AResponse
import com.yx.callshow.cool.AA.AdConfig
import com.yx.callshow.cool.ui.custom.Custom1Activity
import com.yx.callshow.cool.ui.custom.Custom2Activity
import com.yx.callshow.cool.ui.custom.Custom3Activity
import com.yx.callshow.cool.ui.custom.KCActivity

/**
 * A full-screen ad: load(response) loads the response's native ad and, once it has loaded, opens its
 * ad page (KCActivity for a Kuaishou ad, Custom1/2/3Activity by style for a GDT one); when that page
 * is closed, aCloseListener is called. With no response (the ad switch off) or no ad loaded, the
 * listener is called without a page.
 */
class AdViewLoader(val activity: Activity, val container: ViewGroup? = null, val aCloseListener: AdCloseListener?) : AdConfig.ALoadListener {

    fun load(response: AResponse?) {
        if (response == null) {
            aCloseListener?.onAClose()
            return
        }
        AdConfig.getInstance().loadA(activity, response, this)
    }

    override fun onALoad(response: AResponse, loaded: Boolean) {
        if (!loaded) {
            aCloseListener?.onAClose()
            return
        }
        val page = when {
            response.adType == AResponse.KS -> KCActivity::class.java
            response.style == 2 -> Custom2Activity::class.java
            response.style == 3 -> Custom3Activity::class.java
            else -> Custom1Activity::class.java
        }
        activity.application.registerActivityLifecycleCallbacks(PageClose(page))
        activity.startActivity(
            Intent(activity, page)
                .putExtra("pos_id", response.posId)
                .putExtra("pos_name", response.position)
                .putExtra("code", response.code)
        )
    }

    /** Waits for the ad page opened by load to be destroyed (not recreated), then calls aCloseListener once. */
    private inner class PageClose(val page: Class<out Activity>) : Application.ActivityLifecycleCallbacks {
        private var opened: Activity? = null

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (opened == null && page.isInstance(activity)) {
                opened = activity
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity !== opened) return
            opened = null
            if (!activity.isChangingConfigurations) {
                activity.application.unregisterActivityLifecycleCallbacks(this)
                aCloseListener?.onAClose()
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
