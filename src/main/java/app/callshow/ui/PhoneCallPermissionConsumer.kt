package app.callshow.ui

import android.telephony.SmsManager
import com.tbruyelle.rxpermissions2.Permission
import com.yx.callshow.cool.dialog.PermissionWarningDialog
import com.yx.callshow.cool.phonecall.PhoneCallActivity
import io.reactivex.functions.Consumer

/**
 * The answer to the SEND_SMS request from the incoming-call screen: granted, the caller gets the
 * quick reply and the call is declined; refused, the permission warning shows.
 */
class PhoneCallPermissionConsumer(private val activity: PhoneCallActivity) : Consumer<Permission> {

    override fun accept(permission: Permission) {
        if (permission.granted) {
            SmsManager.getDefault().sendTextMessage(activity.phoneNumber, null, REPLY, null, null)
            PhoneCallManager(activity).hangUp()
        } else {
            PermissionWarningDialog(activity).show()
        }
    }

    companion object {
        const val REPLY = "现在不方便接听，稍后给您回电。"
    }
}
