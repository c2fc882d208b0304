package com.yx.callshow.cool.util

import android.content.Context
import android.net.ConnectivityManager
import com.yx.callshow.cool.app.MyApplication

/** Whether the device has a connected network. */
fun isInternetAvailable(): Boolean {
    val manager = MyApplication.getContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
