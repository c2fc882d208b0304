package app.callshow.ui

import com.yx.callshow.cool.phonecall.VideoListActivity
import com.yx.callshow.cool.util.MmkvUtil
import com.yx.callshow.cool.util.RxUtils

/** Accept in the preview (iv_accept): leaves the preview, as refuse does. */
class PreviewAcceptEvent(val adapter: VideoListActivity.VideoAdapter) : RxUtils.OnEvent {
    override fun onEventClick() {
        MmkvUtil.set("VideoClick", false)
        VideoListActivity.refreshAfterCallSet(adapter.activity)
    }
}
