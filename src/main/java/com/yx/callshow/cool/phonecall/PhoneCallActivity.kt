/*
 * Shows a full-screen call screen over the lock screen for incoming, outgoing, active and
 * user-dialed calls. initData relies on initView having set phoneNumber, callType and callHelper:
 * initView registers for EventBus, builds the PhoneCallManager, reads the number and call state
 * from a dial URI or from extras, sets the window flags and wires the buttons, and initData then
 * lays out the views for that state. A main-looper handler ticks once a second to update the
 * elapsed-time label and the notification. It is started directly for an active call or by a
 * "pickUp" event, and stopped by "hangUp" or onDestroy. The speaker and mute toggles keep their
 * state in fields of this activity.
 */
package com.yx.callshow.cool.phonecall

import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import com.yx.callshow.cool.R
import com.yx.callshow.cool.app.MyApplication
import com.yx.callshow.cool.bean.MessageWrap
import com.yx.callshow.cool.service.FrontNotify
import com.yx.callshow.cool.ui.base.BaseActivity
import com.yx.callshow.cool.util.MmkvUtil
import com.yx.callshow.cool.util.RxUtils

import com.blankj.utilcode.util.LogUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import app.callshow.ui.PhoneCallPermissionConsumer
import app.callshow.ui.PhoneAddressTask
import app.callshow.ui.VideoPreparedListener
import app.callshow.ui.PhoneCallManager

import kotlinx.android.synthetic.main.activity_call.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresApi(Build.VERSION_CODES.M)
class PhoneCallActivity : BaseActivity() {


    /**
     * Holds the speaker button's own on/off state, flipped on every tv_ysq click whether or not
     * the AudioManager calls inside succeed.
     */
    private var speakerOn = false
    private var callHelper: PhoneCallManager? = null
    /**
     * Null until initView reads it. initData, onPause and onDestroy all branch on it, and a null
     * value matches none of the initData branches.
     */
    private var callType: PhoneCallService.CallState? = null
    var phoneNumber: String? = null
    /**
     * Seconds of elapsed call time. It is seeded from the "time" extra, so a reopened active call
     * keeps counting from where it was, and uiHandler adds one per tick.
     */
    private var callDuration = 0
    private var job: Job? = null
    var muted = false
    var mediaPlayer: MediaPlayer? = null
    /**
     * Voice-call stream volume captured when the speaker is turned on and written back when it is
     * turned off.
     */
    private var savedVolume = 0

    override fun setLayoutId() = R.layout.activity_call

    override fun initData() {
        // Only an 11-character number is split 3-4-4, so 12345678901 becomes 123-4567-8901. Any
        // other length, or null, is shown unchanged.
        tv_call_number.text = if (!TextUtils.isEmpty(phoneNumber) && phoneNumber!!.length == 11) {
            val first = phoneNumber!!.substring(0, 3)
            val second = phoneNumber!!.substring(3, 7)
            val third = phoneNumber!!.substring(7)
            "$first-$second-$third"
        } else {
            phoneNumber
        }

        if (callType == PhoneCallService.CallState.CALL_IN) {
            tv_call_number_label.text = "来电"

            // An incoming call plays the video whose path is stored under the "CallPhoneVideo"
            // key. With no stored path, the video container is hidden.
            val videoSavePath: String? = MmkvUtil.getString("CallPhoneVideo")
            LogUtils.d("videoSavePath $videoSavePath")
            if (TextUtils.isEmpty(videoSavePath)) {
                rl_video.visibility = View.GONE
            } else {
                rl_video.visibility = View.VISIBLE
                videoView.setVideoPath(videoSavePath)
                videoView.start()
            }

            tv_sms.visibility = View.VISIBLE
            tv_bh.visibility = View.GONE
            //扬声器
            tv_ysq.visibility = View.GONE
            ll_call_3.visibility = View.VISIBLE
            videoView.setOnPreparedListener(VideoPreparedListener(this))
            FrontNotify.showNotification(application, 1, phoneNumber)
        } else if (callType == PhoneCallService.CallState.CALL_OUT) {
            tv_call_number_label.text = "呼叫中···"
            // An outgoing call never shows the incoming video and puts up the speaker button at
            // once.
            showConnectedLayout()


            // callHelper is assigned in initView, so this !! holds as long as initView ran before
            // initData.
            val audioManager = callHelper!!.audioManager
            if (audioManager != null) {
                audioManager.mode = AudioManager.MODE_IN_CALL
                audioManager.isSpeakerphoneOn = true
            }

            FrontNotify.showNotification(application, 3, phoneNumber)
        } else if (callType == PhoneCallService.CallState.CALL_ACTIVE) {
            showConnectedLayout()
            // Starts the one-second clock at once, counting on from the callDuration read from the
            // extras.
            uiHandler.sendEmptyMessageDelayed(100, 1000)


        } else if (callType == PhoneCallService.CallState.CALL_MAKE) {
            rl_video.visibility = View.GONE
            tv_voice.visibility = View.GONE
            tv_sms.visibility = View.GONE
            tv_ysq.visibility = View.GONE
            ll_call_1.visibility = View.GONE
        }

        if (phoneNumber != null) {
            // The number's address is looked up from the main dispatcher (the task sets a view). The job is kept so that
            // onDestroy can cancel it.
            job = CoroutineScope(Dispatchers.Main).launch { PhoneAddressTask(this@PhoneCallActivity).run() }
        }
    }

    private fun showConnectedLayout() {
        // Playback is stopped only if the video is running. The container is hidden either way, so
        // this is also safe to call when no video was set.
        if (videoView.isPlaying) {
            videoView.stopPlayback()
            mediaPlayer = null // released with the playback
        }
        rl_video.visibility = View.GONE
        tv_sms.visibility = View.GONE
        tv_ysq.visibility = View.VISIBLE
        ll_call_3.visibility = View.GONE
    }

    override fun initView(savedInstanceState: Bundle?) {
        Log.e("call show", "initView ${intent.data}")
        EventBus.getDefault().register(this)
        callHelper = PhoneCallManager(this)
        if (intent != null) {
            if (intent.data != null) {
                // The URI text is split on ':' and the second piece is taken, so "tel:12345" gives
                // 12345 as the number.
                val event = intent?.data?.toString()
                val eventValue = event?.split(":")
                if (eventValue?.isNotEmpty() == true) {
                    phoneNumber = eventValue[1]
                    callType = PhoneCallService.CallState.CALL_MAKE
                }
            } else {
                phoneNumber = intent.getStringExtra("phone")
                // The extras carry the number, the call state as a Serializable, and the seconds
                // already elapsed (default 0).
                callType = intent.getSerializableExtra("type") as PhoneCallService.CallState?
                callDuration = intent.getIntExtra("time", 0)
            }


        }

        val decorView = window.decorView
        // Hides the navigation bar and lets content lay out behind it. The sticky immersive flag
        // lets the bar reappear briefly on a swipe and hide again.
        val uiOptions =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = uiOptions

        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        // Passing the same value as both flags and mask sets exactly these four flags: wake the
        // screen, show over the lock screen, go full screen, and keep the screen on.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )


        // Anchoring all four edges to the RelativeLayout parent stretches the video view to fill
        // it.
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        videoView.layoutParams = layoutParams
        // For a dialed number, pick-up starts the system ACTION_CALL with a tel: URI and closes
        // this screen. Otherwise it answers the ringing call through callHelper.
        RxUtils.doubleClick(iv_phone_pick_up, object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (callType == PhoneCallService.CallState.CALL_MAKE) {
                    val intent: Intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:" + phoneNumber)
                    startActivity(intent)
                    finish()
                } else {
                    callHelper!!.answerCall()
                }


            }
        })
        RxUtils.doubleClick(iv_phone_hang_up, object : RxUtils.OnEvent {
            override fun onEventClick() {
                callHelper!!.hangUp()
            }
        })
        // Muting only changes the MediaPlayer volume, and only while it is playing. The label,
        // icon and muted flag flip on every click either way.
        tv_voice.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                try{
                    if (!muted) {
                        if (mediaPlayer?.isPlaying == true) {
                            mediaPlayer!!.setVolume(0f, 0f)
                        }
                        val drawable: Drawable = resources.getDrawable(R.mipmap.call_out_close_voice_dn)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tv_voice.setCompoundDrawables(null, drawable, null, null)
                        tv_voice.setCompoundDrawablePadding(4)
                        tv_voice.text = "取消静音"
                        muted = true
                    } else {
                        if (mediaPlayer?.isPlaying == true) {
                            mediaPlayer!!.setVolume(1f, 1f)
                        }
                        val drawable: Drawable = resources.getDrawable(R.mipmap.call_out_close_voice_up)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tv_voice.setCompoundDrawables(null, drawable, null, null)
                        tv_voice.setCompoundDrawablePadding(4)
                        tv_voice.text =  "静音"
                        muted = false
                    }
                }catch (e: Exception){

                }

            }

        })
        RxUtils.doubleClick(tv_sms, object : RxUtils.OnEvent {
            override fun onEventClick() {
                requestSmsPermission()
            }
        })

        // Turning the speaker on saves the current voice-call volume, then raises the stream to
        // its maximum if the speakerphone was off. Turning it off restores the saved level, but
        // only if the speakerphone is still on.
        RxUtils.doubleClick(tv_ysq, object : RxUtils.OnEvent {
            override fun onEventClick() {
                LogUtils.d("call voice $speakerOn")
                if (!speakerOn) {
                    speakerOn = true
                    try {
                        val drawable: Drawable = resources.getDrawable(R.mipmap.ic_phone_speaker)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tv_ysq.setCompoundDrawables(null, drawable, null, null)
                        tv_ysq.setCompoundDrawablePadding(4)
                        val audioMg = getSystemService(AUDIO_SERVICE) as AudioManager
                        audioMg.mode = AudioManager.MODE_IN_CALL
                        savedVolume = audioMg.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                        if (!audioMg.isSpeakerphoneOn) {
                            audioMg.mode = AudioManager.MODE_IN_CALL
                            audioMg.isSpeakerphoneOn = true
                            audioMg.setStreamVolume(
                                AudioManager.STREAM_VOICE_CALL,
                                audioMg.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                                AudioManager.STREAM_VOICE_CALL
                            )
                        }
                    } catch (localException: java.lang.Exception) {
                    }
                } else {
                    speakerOn = false
                    try {
                        val drawable: Drawable = resources.getDrawable(R.mipmap.ic_no_phone_earphone)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tv_ysq.setCompoundDrawables(null, drawable, null, null)
                        tv_ysq.setCompoundDrawablePadding(4)
                        val audioMg = getSystemService(AUDIO_SERVICE) as AudioManager
                        if (audioMg.isSpeakerphoneOn()) {
                            audioMg.setSpeakerphoneOn(false)
                            audioMg.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume,
                                AudioManager.STREAM_VOICE_CALL)
                        }
                    } catch (localException: java.lang.Exception) {
                    }

                }
            }
        })

    }


    /**
     * An active call's screen clears the static activeCall and the helper's audio manager. Other
     * states stop the clock, reset the count and unregister from EventBus. The address-lookup job
     * is cancelled in every case.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("call show", "onDestroy")
        if (callType == PhoneCallService.CallState.CALL_ACTIVE) {
            intent = null
            callType = null
            PhoneCallManager.activeCall = null
            callHelper!!.audioManager = null
        } else {
            uiHandler.removeCallbacksAndMessages(null)
            callDuration = 0
            EventBus.getDefault().unregister(this)
        }
        job?.cancel()
    }

    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 100) {
                // Dropping any other queued tick first keeps a single tick pending, so a second
                // start (say a pickUp event after an active-call start) does not make the clock
                // run at double speed.
                this.removeMessages(100)
                callDuration += 1
                // For example, 125 seconds gives m=2 and s=5, and the label ends in 02:05. Minutes
                // are never wrapped into hours, so 3600 seconds shows 60:00.
                val m = callDuration / 60
                val s = callDuration % 60
                val minuteText = if (m < 10) "0$m:" else "$m:"
                val secondText = if (s < 10) "0$s" else "$s"

                tv_call_number_label?.text = "通话中：$minuteText$secondText"
                // The notification is refreshed on every tick with the current elapsed seconds.
                FrontNotify.showNotification(application, 2, phoneNumber, callDuration)
                sendEmptyMessageDelayed(100, 1000)
            }
        }
    }

    /**
     * Delivered on the main thread, so views and uiHandler can be touched here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageWrap) {
        Log.e("call show", "event value ${event.message}")
        // Answering swaps to the connected layout and starts the clock one second later, from
        // whatever callDuration already holds.
        if (event.message == "pickUp") {
            //接通
            showConnectedLayout()

            uiHandler.sendEmptyMessageDelayed(100, 1000)
        } else if (event.message == "hangUp") {
            // Stops the clock and unregisters, so later events no longer reach this activity. The
            // activity itself is not finished here.
            uiHandler.removeCallbacksAndMessages(null)
            callDuration = 0
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The new intent is only logged. getIntent still returns the old intent and the screen is not
     * rebuilt for the new call.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.e("call show", "onNewIntent")
    }

    override fun onPause() {
        super.onPause()
        // A dial screen closes as soon as it leaves the foreground, including right after it
        // launches ACTION_CALL.
        if (callType == PhoneCallService.CallState.CALL_MAKE && !isFinishing) {
            finish()
        }
    }

    private fun requestSmsPermission() {
        // Requests SEND_SMS, and each permission result emitted by requestEach goes to
        // PhoneCallPermissionConsumer.
        RxPermissions(this).requestEach("android.permission.SEND_SMS").subscribe(PhoneCallPermissionConsumer(this))
    }
}
