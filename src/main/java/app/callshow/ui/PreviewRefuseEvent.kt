/*
 * Clears the stored "VideoClick" flag, then asks VideoListActivity to refresh the adapter's
 * activity, hiding the fake call preview.
 */
package app.callshow.ui

import com.yx.callshow.cool.phonecall.VideoListActivity
import com.yx.callshow.cool.util.MmkvUtil
import com.yx.callshow.cool.util.RxUtils

/** Refuse in the preview (iv_refuse): leaves the preview. */
class PreviewRefuseEvent(val adapter: VideoListActivity.VideoAdapter) : RxUtils.OnEvent {
    override fun onEventClick() {
        MmkvUtil.set("VideoClick", false)
        VideoListActivity.refreshAfterCallSet(adapter.activity)
    }
}
