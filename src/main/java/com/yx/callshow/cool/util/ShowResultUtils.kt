package com.yx.callshow.cool.util

import app.callshow.core.module.download.DownloadPaths
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yx.callshow.cool.bean.VideoListBean

/** The videos set as the call video, oldest first, stored as JSON. */
object ShowResultUtils {
    private const val KEY = "callShowHistory"

    fun getHistoryList(): MutableList<VideoListBean.DataDTO> {
        val json = SPUtils.getInstance().getString(KEY, null) ?: return mutableListOf()
        return Gson().fromJson(json, object : TypeToken<MutableList<VideoListBean.DataDTO>>() {}.type)
    }

    fun insertHistory(video: VideoListBean.DataDTO) = save(getHistoryList().apply { add(video) })

    fun deleteHistory(video: VideoListBean.DataDTO) = save(getHistoryList().apply { removeAll { it.id == video.id } })

    fun findHistoryById(id: String): VideoListBean.DataDTO? = getHistoryList().firstOrNull { it.id == id }

    /** The id of the history video whose downloaded file is the given path. */
    fun findIdByUrl(path: String?): String? =
        getHistoryList().firstOrNull { DownloadPaths.getVideoPath(it.url) == path }?.id

    private fun save(list: List<VideoListBean.DataDTO>) = SPUtils.getInstance().put(KEY, Gson().toJson(list))
}
