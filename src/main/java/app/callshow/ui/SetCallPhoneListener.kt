package app.callshow.ui

import com.yx.callshow.cool.bean.MessageWrap
import com.yx.callshow.cool.dialog.SetTingShowDialog
import com.yx.callshow.cool.phonecall.LocalVideoListActivity
import com.yx.callshow.cool.util.MmkvUtil
import org.greenrobot.eventbus.EventBus

/** Confirms the tapped local clip (its content Uri) as the call video and refreshes the grid. */
class SetCallPhoneListener(val activity: LocalVideoListActivity) : SetTingShowDialog.Linstener {
    override fun onClick() {
        MmkvUtil.set("CallPhoneVideo", activity.selectedPath)
        activity.adapter?.notifyDataSetChanged()
        EventBus.getDefault().post(MessageWrap.getInstance("setCallPhone"))
    }
}
