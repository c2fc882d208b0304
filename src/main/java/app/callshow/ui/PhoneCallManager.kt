/*
 * Acts on the telecom Call held in the shared companion field activeCall, which must be set before
 * either method does anything. Answering accepts the call as audio-only, then switches the audio
 * to in-call mode with the speakerphone on. Hanging up disconnects the call. After each action it
 * posts a pickUp or hangUp message on the default EventBus for subscribers; with no stored call,
 * neither the action nor the message happens.
 */
package app.callshow.ui

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.telecom.Call
import android.telecom.VideoProfile
import android.util.Log
import androidx.annotation.RequiresApi
import com.yx.callshow.cool.bean.MessageWrap
import org.greenrobot.eventbus.EventBus

@RequiresApi(api = Build.VERSION_CODES.M)
class PhoneCallManager(var context: Context) {
    var audioManager: AudioManager? =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun answerCall() {
        Log.e("call show", "PhoneCallManager answer")
        if (activeCall != null) {
            activeCall!!.answer(VideoProfile.STATE_AUDIO_ONLY)
            if (audioManager != null) {
                audioManager!!.setMode(AudioManager.MODE_IN_CALL)
                audioManager!!.isSpeakerphoneOn = true
            }

            EventBus.getDefault()
                .post(MessageWrap.getInstance("pickUp"))
        }
    }

    fun hangUp() {
        Log.e("call show", "PhoneCallManager disconnect")
        if (activeCall != null) {
            activeCall!!.disconnect()
            EventBus.getDefault().post(MessageWrap.getInstance("hangUp"))
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var activeCall: Call? = null
    }
}
