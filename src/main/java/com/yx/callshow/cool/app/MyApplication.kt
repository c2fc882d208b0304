/*
 * Sets up process-wide state at start-up: the static context, analytics, an app-icon loading
 * thread, the Koin graph and a record of the resumed activity. The companion holds this state so
 * code without a context, such as RetrofitClient and PhoneCallService, can reach the application
 * and the foreground activity. getContext works only after onCreate has assigned appContext,
 * because reading a lateinit field earlier throws.
 */
package com.yx.callshow.cool.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.appicon.cache.AppIconCache
import app.appicon.cache.AppIconLoader
import app.callshow.core.module.remote.source.RemoteDataSource
import app.data.remote.RemoteRepository
import com.blankj.utilcode.util.Utils
import com.umeng.commonsdk.UMConfigure
import com.danikula.videocache.HttpProxyCacheServer
import com.yx.callshow.cool.vm.FeedbackViewModel
import com.yx.callshow.cool.vm.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import java.lang.ref.WeakReference

class MyApplication : Application() {

    /** The video cache, made by the pager on first use. */
    var proxy: HttpProxyCacheServer? = null

    companion object {
        private lateinit var appContext: Context
        /**
         * Held weakly, so a destroyed activity can still be collected; getCurrentActivity then
         * returns null.
         */
        private var currentActivity: WeakReference<Activity>? = null

        fun getContext(): Context = appContext

        /** The activity last resumed. */
        fun getCurrentActivity(): Activity? = currentActivity?.get()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the library set-up below, so anything started from here on can already
        // call getContext.
        appContext = this
        Utils.init(this)
        // Umeng analytics (MobclickAgent.onEvent on the Mine screens); the app's own key is not in the code
        UMConfigure.preInit(this, "umeng_app_key", "official")
        UMConfigure.init(this, "umeng_app_key", "official", UMConfigure.DEVICE_TYPE_PHONE, "")
        // The flag is set before the thread starts, so a second pass here starts no second loader.
        if (!AppIconCache.loading) {
            AppIconCache.loading = true
            Thread(AppIconLoader(this)).start()
        }
        // Each get() is resolved by type from this module's definitions; the two singles mean one
        // RemoteDataSource and one RemoteRepository for the whole process.
        startKoin {
            androidContext(this@MyApplication)
            modules(module {
                single { RemoteDataSource() }
                single { RemoteRepository(get()) }
                viewModel { MainViewModel(get()) }
                viewModel { FeedbackViewModel(get()) }
            })
        }
        // Only resumption is recorded, and nothing clears the reference on pause or destroy.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
