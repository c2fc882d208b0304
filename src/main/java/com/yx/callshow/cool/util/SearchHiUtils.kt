package com.yx.callshow.cool.util

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The ring search history, oldest first, each text once, stored as JSON. */
class SearchHiUtils {
    private val KEY = "ringSearchHistory"

    /** A fresh copy on every read, so a caller may reverse it for display. */
    val historyList: MutableList<String>
        get() {
            val json = SPUtils.getInstance().getString(KEY, null) ?: return mutableListOf()
            return Gson().fromJson(json, object : TypeToken<MutableList<String>>() {}.type)
        }

    /** Moves a text already there to the end, as the newest. */
    fun insertHistory(text: String) = save(historyList.apply { remove(text); add(text) })

    fun deleteHistoryList(text: String): MutableList<String> = historyList.apply { remove(text); save(this) }

    fun clearHistory() = SPUtils.getInstance().remove(KEY)

    private fun save(list: List<String>) = SPUtils.getInstance().put(KEY, Gson().toJson(list))
}
