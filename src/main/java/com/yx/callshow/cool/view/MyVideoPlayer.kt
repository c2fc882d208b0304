package com.yx.callshow.cool.view

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

/** The pager's video player: a JzvdStd whose volume the pager's mute button sets. */
class MyVideoPlayer : JzvdStd {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {
        /** Sets the playing video's volume: 0 mutes, 1 is full. */
        @JvmStatic
        fun setVolume(volume: Int) {
            Jzvd.CURRENT_JZVD?.mediaInterface?.setVolume(volume.toFloat(), volume.toFloat())
        }
    }
}
