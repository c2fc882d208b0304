package app.callshow.ui

import com.yx.callshow.cool.phonecall.VideoListActivity
import com.yx.callshow.cool.util.RxUtils

/** "设为来电秀" (tv_video_zz): sets the current video as the call video. */
class SetCallVideoEvent(val adapter: VideoListActivity.VideoAdapter) : RxUtils.OnEvent {
    override fun onEventClick() {
        adapter.activity.type = "call"
        VideoListActivity.checkStoragePermission(adapter.activity)
    }
}
