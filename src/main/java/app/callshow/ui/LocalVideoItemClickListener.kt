/*
 * Handles a tap on a local video row by storing the tapped video's content URI as the activity's
 * selectedPath. When isShowA2 is set, it shows a confirmation dialog whose confirm button loads
 * the full-screen video ad response through the activity's adHelper. Otherwise it goes straight to
 * requestDefaultDialer.
 */
package app.callshow.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.yx.callshow.cool.AA.AdConfig
import com.yx.callshow.cool.AA.AdPosition
import com.yx.callshow.cool.dialog.ToShowDialog
import com.yx.callshow.cool.phonecall.LocalVideoListActivity

class LocalVideoItemClickListener(val activity: LocalVideoListActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes videoList directly, so the adapter's rows must line up with that
        // list.
        activity.selectedPath = activity.videoList[position].contentUri.toString()

        if (AdConfig.getInstance().isShowA2) {
            val dialog = ToShowDialog(activity)
            dialog.setSureListener(object : ToShowDialog.Linstener {
                override fun onClick() {
                    activity.adHelper!!.load(
                        AdConfig.getInstance().getAResponse(AdPosition.CALL_SHOW_FULL_VIDEO)
                    )
                }
            })
            dialog.show()
        } else {
            LocalVideoListActivity.requestDefaultDialer(activity)
        }
    }
}
