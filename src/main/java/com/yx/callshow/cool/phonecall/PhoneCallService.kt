package com.yx.callshow.cool.phonecall

import android.content.Intent
import android.os.Build
import android.telecom.Call
import android.telecom.InCallService
import androidx.annotation.RequiresApi
import app.callshow.ui.PhoneCallManager
import com.yx.callshow.cool.app.MyApplication
import com.yx.callshow.cool.bean.MessageWrap
import com.yx.callshow.cool.service.FrontNotify
import org.greenrobot.eventbus.EventBus

/**
 * The in-call service Android binds while the app is the default dialer. Each new call becomes
 * PhoneCallManager.activeCall and opens PhoneCallActivity; the call going active posts "pickUp",
 * its disconnect posts "hangUp".
 */
@RequiresApi(Build.VERSION_CODES.M)
class PhoneCallService : InCallService() {

    /** What the call screen shows: an incoming call, an outgoing call, a call already connected, or a number to dial. */
    enum class CallState { CALL_IN, CALL_OUT, CALL_ACTIVE, CALL_MAKE }

    private val callback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            if (state == Call.STATE_ACTIVE) {
                EventBus.getDefault().post(MessageWrap.getInstance("pickUp"))
            } else if (state == Call.STATE_DISCONNECTED) {
                EventBus.getDefault().post(MessageWrap.getInstance("hangUp"))
            }
        }
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        PhoneCallManager.activeCall = call
        call.registerCallback(callback)
        // "time" is the seconds since the call connected, 0 for a call not connected yet.
        val connectTime = call.details.connectTimeMillis
        val intent = Intent(this, PhoneCallActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("phone", call.details.handle?.schemeSpecificPart)
        intent.putExtra("type", when (call.state) {
            Call.STATE_RINGING -> CallState.CALL_IN
            Call.STATE_ACTIVE -> CallState.CALL_ACTIVE
            else -> CallState.CALL_OUT
        })
        intent.putExtra("time", if (connectTime > 0) ((System.currentTimeMillis() - connectTime) / 1000).toInt() else 0)
        startActivity(intent)
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        call.unregisterCallback(callback)
        PhoneCallManager.activeCall = null
        FrontNotify.cancel(this)
        // The call is over, so its screen closes.
        (MyApplication.getCurrentActivity() as? PhoneCallActivity)?.finish()
    }
}
