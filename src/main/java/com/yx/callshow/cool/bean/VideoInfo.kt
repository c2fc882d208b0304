package com.yx.callshow.cool.bean

import android.net.Uri

/** A video of the device's MediaStore. */
class VideoInfo {
    var id: Long = 0
    var duration: Int = 0
    var contentUri: Uri? = null

    override fun toString() = "VideoInfo(id=$id, duration=$duration, contentUri=$contentUri)"
}
