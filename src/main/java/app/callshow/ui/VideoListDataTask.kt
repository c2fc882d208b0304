package app.callshow.ui

import com.yx.callshow.cool.api.RetrofitClient
import com.yx.callshow.cool.phonecall.VideoListActivity
import java.util.UUID

class VideoListDataTask(private val activity: VideoListActivity) {

    suspend fun run() {
        try {
            val json = HashMap<String, Any>()
            json.put("a", "YOUR_APP_KEY")
            // A null source throws, and the load is silently skipped.
            json.put("id", VideoListActivity.source!!)
            json.put("px", VideoListActivity.page)
            // Page size is 10, and a shorter page marks the last page.
            json.put("ps", 10)
            json.put("tc", UUID.randomUUID().toString().replace("-", ""))
            val retrofitClient = RetrofitClient(4)
            val vBean = retrofitClient.service.getVideoList(json)
            // A null list ends the load with canLoadMore unchanged.
            val videoListBeans = vBean.data ?: return
            if (videoListBeans.size < 10) {
                activity.canLoadMore = false
            }
            // Results are appended to the shared list, then the adapter is told of the rows added.
            val start = VideoListActivity.videoList?.size ?: 0
            VideoListActivity.videoList?.addAll(videoListBeans)
            if (activity.adapter != null && videoListBeans.isNotEmpty()) {
                activity.adapter!!.notifyItemRangeInserted(start, videoListBeans.size)
            }
        } catch (e: Exception) {
        }

    }
}
