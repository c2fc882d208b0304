package app.callshow.ui

import app.callshow.core.module.download.DownloadPaths
import com.tbruyelle.rxpermissions2.Permission
import com.yx.callshow.cool.dialog.PermissionWarningDialog
import com.yx.callshow.cool.phonecall.VideoListActivity
import io.reactivex.functions.Consumer

/**
 * The storage permission's answer: granted downloads the current video (VideoDownloadCallback
 * carries the flow on), denied shows the warning.
 */
class DownloadPermissionConsumer(val activity: VideoListActivity) : Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) {
            DownloadPaths.download(activity.currentVideo?.url, VideoDownloadCallback(activity))
        } else {
            PermissionWarningDialog(activity).show()
        }
    }
}
