package app.callshow.ui

import android.view.View
import com.yx.callshow.cool.phonecall.VideoListActivity
import com.yx.callshow.cool.util.MmkvUtil

/** A tap on the video (iv_bg) turns the fake incoming-call preview on, or off again. */
class VideoClickToggleListener(val adapter: VideoListActivity.VideoAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        MmkvUtil.set("VideoClick", !MmkvUtil.getBoolean("VideoClick"))
        VideoListActivity.refreshAfterCallSet(adapter.activity)
    }
}
