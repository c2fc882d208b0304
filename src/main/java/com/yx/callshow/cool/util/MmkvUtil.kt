package com.yx.callshow.cool.util

import com.blankj.utilcode.util.SPUtils

/** The app's key-value store ("CallPhoneVideo", "VideoClick", "widgetCurrent"), on SharedPreferences. */
object MmkvUtil {

    @JvmStatic
    fun set(key: String, value: String?) = SPUtils.getInstance().put(key, value)

    @JvmStatic
    fun set(key: String, value: Boolean) = SPUtils.getInstance().put(key, value)

    @JvmStatic
    fun setInt(key: String, value: Int) = SPUtils.getInstance().put(key, value)

    @JvmStatic
    fun getString(key: String): String? = SPUtils.getInstance().getString(key, null)

    @JvmStatic
    fun getBoolean(key: String): Boolean = SPUtils.getInstance().getBoolean(key)
}
