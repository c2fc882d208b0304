package app.callshow.ui

import com.yx.callshow.cool.AA.KK
import com.yx.callshow.cool.AA.KP
import com.yx.callshow.cool.dialog.ToShowDialog
import com.yx.callshow.cool.phonecall.VideoListActivity

class VideoListDialogListener(val activity: VideoListActivity) : ToShowDialog.Linstener {
    /**
     * adHelper must be set before the dialog can be confirmed.
     */
    override fun onClick() {
        activity.adHelper!!.load(
            KK.getInstance().getAResponse(KP.CALL_SHOW_FULL_VIDEO)
        )
    }
}
