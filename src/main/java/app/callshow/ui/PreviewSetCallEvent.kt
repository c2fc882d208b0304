package app.callshow.ui

import com.yx.callshow.cool.phonecall.VideoListActivity
import com.yx.callshow.cool.util.RxUtils

/** "设为来电秀" in the preview (tv_set): sets the current video as the call video. */
class PreviewSetCallEvent(val adapter: VideoListActivity.VideoAdapter) : RxUtils.OnEvent {
    override fun onEventClick() {
        adapter.activity.type = "call"
        VideoListActivity.checkStoragePermission(adapter.activity)
    }
}
