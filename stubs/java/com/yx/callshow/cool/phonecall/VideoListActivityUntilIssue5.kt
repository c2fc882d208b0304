package com.yx.callshow.cool.phonecall

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.yx.callshow.cool.bean.VideoListBean

/**
 * TEMPORARY, history branch only: stands in for VideoListActivity (excluded until issue 5) so
 * CallHistoryActivity compiles here; start() is the first commit's. Delete this file when the
 * real VideoListActivity is in the build (the two would clash as duplicate classes).
 */
class VideoListActivity : AppCompatActivity() {
    companion object Launcher {
        @JvmField
        var startPosition: Int = 0

        @JvmField
        var videoList: List<VideoListBean.DataDTO>? = null

        @JvmField
        var page: Int = 0

        @JvmField
        var source: String? = ""

        fun start(context: Context, list: List<VideoListBean.DataDTO>?, position: Int, source: String?, page: Int) {
            val intent = Intent(context, VideoListActivity::class.java)
            startPosition = position
            videoList = list
            this.source = source
            this.page = page
            context.startActivity(intent)
        }
    }
}
