package app.callshow.ui

import com.yx.callshow.cool.phonecall.VideoListActivity
import com.yx.callshow.cool.util.RxUtils

/** "设为铃声" (tv_ring_zz): sets the current video's audio as the ringtone. */
class SetRingtoneEvent(val adapter: VideoListActivity.VideoAdapter) : RxUtils.OnEvent {
    override fun onEventClick() {
        adapter.activity.type = "ring"
        VideoListActivity.checkStoragePermission(adapter.activity)
    }
}
