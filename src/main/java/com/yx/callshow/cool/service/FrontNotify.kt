/*
 * Posts and removes a single ongoing call notification under a fixed id, so each showNotification
 * call replaces the last one instead of adding another. Its intent carries the extras that
 * PhoneCallService puts on PhoneCallActivity's intent (phone, type, time), so a tap opens that
 * screen in the state the kind maps to. cancel removes the notification by the same id.
 */
package com.yx.callshow.cool.service

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.yx.callshow.cool.R
import com.yx.callshow.cool.phonecall.PhoneCallActivity
import com.yx.callshow.cool.phonecall.PhoneCallService

/**
 * The call's notification on channel "Notifa" (the channel the Mine tab checks). Kind 1 is an
 * incoming call, 2 an active call with its seconds so far, 3 an outgoing call. Tapping it opens
 * the call screen in the matching state.
 */
object FrontNotify {

    private const val CHANNEL_ID = "Notifa"
    /**
     * Shared by notify and cancel, so posting again updates the shown notification in place.
     */
    private const val NOTIFY_ID = 1001

    @JvmStatic
    @JvmOverloads
    fun showNotification(app: Application, kind: Int, phone: String?, seconds: Int = 0) {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O onward, and creating a channel that already exists
        // adds no second one, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "来电", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val text = when (kind) {
            1 -> "来电"
            // Total seconds become zero-padded minutes and seconds: 125 gives 02:05, and 3725
            // gives 62:05, because hours are not split out.
            2 -> String.format("通话中：%02d:%02d", seconds / 60, seconds % 60)
            else -> "呼叫中···"
        }
        // Any kind other than 1 or 2 counts as outgoing, both here and in the text above.
        val state = when (kind) {
            1 -> PhoneCallService.CallState.CALL_IN
            2 -> PhoneCallService.CallState.CALL_ACTIVE
            else -> PhoneCallService.CallState.CALL_OUT
        }
        val intent = Intent(app, PhoneCallActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("phone", phone)
        intent.putExtra("type", state)
        intent.putExtra("time", seconds)
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent whose extras are
        // replaced each time, so a tap opens the latest state.
        val pendingIntent = PendingIntent.getActivity(
            app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Ongoing keeps the notification from being swiped away, and only-alert-once lets the
        // seconds update without alerting again.
        val notification = NotificationCompat.Builder(app, CHANNEL_ID)
            .setSmallIcon(R.drawable.call_pick_up)
            .setContentTitle(phone)
            .setContentText(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(NOTIFY_ID, notification)
    }

    /** Takes the notification away when the call is over. */
    @JvmStatic
    fun cancel(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(NOTIFY_ID)
    }
}
