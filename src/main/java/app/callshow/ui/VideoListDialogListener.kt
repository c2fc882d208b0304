/*
 * Confirm handler for ToShowDialog that loads the full-screen video ad response through the
 * activity's adHelper, which must not be null.
 */
package app.callshow.ui

import com.yx.callshow.cool.AA.AdConfig
import com.yx.callshow.cool.AA.AdPosition
import com.yx.callshow.cool.dialog.ToShowDialog
import com.yx.callshow.cool.phonecall.VideoListActivity

class VideoListDialogListener(val activity: VideoListActivity) : ToShowDialog.Linstener {
    override fun onClick() {
        activity.adHelper!!.load(
            AdConfig.getInstance().getAResponse(AdPosition.CALL_SHOW_FULL_VIDEO)
        )
    }
}
