package com.yx.callshow.cool.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens a web page inside the app. */
object WebHelper {

    /** Opens the URL in the in-app web page, titled. Nothing happens without a context. */
    fun showWeb(context: Context?, url: String, title: String) {
        if (context == null) return
        val intent = Intent(context, WebActivity::class.java)
            .putExtra(WebActivity.EXTRA_URL, url)
            .putExtra(WebActivity.EXTRA_TITLE, title)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
