/*
 * Stores "VideoClick" as true, then refreshes VideoListActivity; unlike the iv_bg toggle, tapping
 * again keeps the preview on.
 */
package app.callshow.ui

import com.yx.callshow.cool.phonecall.VideoListActivity
import com.yx.callshow.cool.util.MmkvUtil
import com.yx.callshow.cool.util.RxUtils

/** "预览" (tv_show): turns the fake incoming-call preview on. */
class VideoClickEvent(val adapter: VideoListActivity.VideoAdapter) : RxUtils.OnEvent {
    override fun onEventClick() {
        MmkvUtil.set("VideoClick", true)
        VideoListActivity.refreshAfterCallSet(adapter.activity)
    }
}
