/*
 * Feeds telecom Call objects to PhoneCallService as the system's in-call binding would, then
 * builds the PhoneCallActivity it starts. It checks the call screen, the ongoing notification,
 * audio routing and what the app asks telecom to do. Each call carries a proxy adapter that
 * appends invoked method names to the telecom list, so answering, hanging up and declining are
 * asserted as requests. State changes are pushed with setState, and seconds drives the screen's
 * timer in one-second steps of main-looper time. The controller field lets closeScreen tear the
 * screen down after every test.
 */
package com.yx.callshow.cool.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.Phone;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.internal.telecom.IInCallAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.dialog.PermissionWarningDialog;
import com.yx.callshow.cool.phonecall.PhoneCallActivity;
import com.yx.callshow.cool.phonecall.PhoneCallService;
import com.yx.callshow.cool.util.MmkvUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.callshow.ui.PhoneCallManager;

/** calls delivered to PhoneCallService as telecom does, and the call screen they open. */
public class PhoneCallTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /** What the app asked telecom to do with the call (answerCall, disconnectCall). */
    private final List<String> telecom = new ArrayList<>();
    /**
     * Set by deliver and kept so a test can later remove the call from the same service instance.
     */
    private PhoneCallService service;
    /**
     * Stays null in tests that open no screen, which closeScreen checks before tearing down.
     */
    private ActivityController<PhoneCallActivity> controller;

    @After
    public void closeScreen() {
        if (controller != null) {
            // Runs the rest of the screen's lifecycle so nothing of it carries into the next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void incomingCallIsAnsweredTimedAndHungUp() {
        // The stored path is what the screen plays while ringing; the shadow VideoView only
        // records the path, so no file is needed.
        MmkvUtil.set("CallPhoneVideo", "/sdcard/callshow/v1.mp4");
        Call call = newCall(Call.STATE_RINGING);
        PhoneCallActivity activity = deliver(call);

        assertSame(call, PhoneCallManager.Companion.getActiveCall());
        // The number comes from the call handle, tel:13800138000, and is shown grouped as 3-4-4
        // digits.
        assertEquals("138-0013-8000", text(activity, R.id.tv_call_number));
        assertEquals("来电", text(activity, R.id.tv_call_number_label));
        VideoView video = activity.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_video).getVisibility());
        assertEquals("/sdcard/callshow/v1.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals("来电", notificationText());
        // The location text comes from the server's answer on another thread, so it is waited for.
        waitFor(() -> "北京北京 中国移动".equals(text(activity, R.id.tv_call_loc)));

        // mute acts on the player the prepared video hands over
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Muting needs the player handed over by onPrepared above, which is why the listener is
        // fired first.
        activity.findViewById(R.id.tv_voice).performClick();
        assertEquals("取消静音", text(activity, R.id.tv_voice));

        // Pick-up only asks telecom to answer. The screen changes when the state then moves to
        // ACTIVE, which hides the ringing row and stops the video.
        activity.findViewById(R.id.iv_phone_pick_up).performClick();
        assertEquals(List.of("answerCall"), telecom);
        setState(call, Call.STATE_ACTIVE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_call_3).getVisibility());
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
        // 65 one-second ticks read 01:05 on both the screen and the notification, so timing counts
        // from the moment the call became active.
        seconds(65);
        assertEquals("通话中：01:05", text(activity, R.id.tv_call_number_label));
        assertEquals("通话中：01:05", notificationText());

        activity.findViewById(R.id.iv_phone_hang_up).performClick();
        assertEquals(List.of("answerCall", "disconnectCall"), telecom);
        setState(call, Call.STATE_DISCONNECTED);
        // Removal clears the active call, cancels the notification and finishes the screen. Five
        // further seconds leave the label at 01:05, which shows the timer stopped.
        service.onCallRemoved(call);
        seconds(5);
        assertEquals("通话中：01:05", text(activity, R.id.tv_call_number_label));
        assertNull(PhoneCallManager.Companion.getActiveCall());
        assertTrue(notifications().getAllNotifications().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutCallVideoTheVideoIsHidden() {
        SPUtils.getInstance().remove("CallPhoneVideo"); // SPUtils keeps one store across tests
        PhoneCallActivity activity = deliver(newCall(Call.STATE_RINGING));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_video).getVisibility());
        // With no stored video, no path is ever set on the VideoView.
        assertNull(shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoPath());
        activity.findViewById(R.id.tv_voice).performClick(); // no video player: the toggle still switches
        assertEquals("取消静音", text(activity, R.id.tv_voice));
    }

    @Test
    public void outgoingCallStartsOnSpeakerAndTimesOnceAnswered() {
        Call call = newCall(Call.STATE_DIALING);
        PhoneCallActivity activity = deliver(call);
        // A dialing call shows the calling label, with no video and no ringing row. It also
        // switches audio to in-call mode with the speaker on.
        assertEquals("呼叫中···", text(activity, R.id.tv_call_number_label));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_call_3).getVisibility());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        assertEquals("呼叫中···", notificationText());

        setState(call, Call.STATE_ACTIVE);
        // Timing starts at the switch to ACTIVE, so one tick gives 00:01.
        seconds(1);
        assertEquals("通话中：00:01", text(activity, R.id.tv_call_number_label));
    }

    @Test
    public void connectedCallTimesOnFromItsConnectTime() {
        Call call = newCall(Call.STATE_ACTIVE);
        // A call that is already active on arrival is timed from its connect time: with that set
        // 65 s back, one tick later the label reads 01:06.
        ReflectionHelpers.setField(call.getDetails(), "mConnectTimeMillis", System.currentTimeMillis() - 65_000);
        PhoneCallActivity activity = deliver(call);
        seconds(1);
        assertEquals("通话中：01:06", text(activity, R.id.tv_call_number_label));
    }

    @Test
    public void smsReplyGoesToTheCallerAndDeclinesTheCall() {
        // With SEND_SMS already granted, no permission request is made. The text goes to the
        // caller's number and the call is then declined through disconnectCall.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        PhoneCallActivity activity = deliver(newCall(Call.STATE_RINGING));
        activity.findViewById(R.id.tv_sms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800138000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams()
                .getDestinationAddress());
        assertEquals(List.of("disconnectCall"), telecom);
    }

    @Test
    public void refusedSmsPermissionShowsTheWarning() {
        PhoneCallActivity activity = deliver(newCall(Call.STATE_RINGING));
        activity.findViewById(R.id.tv_sms).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Answers the captured request as denied; the warning dialog appears and nothing is sent
        // to telecom.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionWarningDialog);
        assertTrue(telecom.isEmpty());
    }

    @Test
    public void telLinkOpensDialModeWhosePickUpPlacesTheCall() {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10086"));
        // The manifest must route tel: dial intents to the call screen, which then opens with no
        // call and hides rl_video and ll_call_1.
        assertEquals(PhoneCallActivity.class.getName(),
                app.getPackageManager().resolveActivity(dial, 0).activityInfo.name);
        controller = Robolectric.buildActivity(PhoneCallActivity.class, dial).setup();
        PhoneCallActivity activity = controller.get();
        assertEquals("10086", text(activity, R.id.tv_call_number));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_call_1).getVisibility());

        // In dial mode, pick-up hands the number to the system as ACTION_CALL and closes the
        // screen.
        activity.findViewById(R.id.iv_phone_pick_up).performClick();
        Intent placed = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, placed.getAction());
        assertEquals("tel:10086", placed.getDataString());
        assertTrue(activity.isFinishing());
    }

    /** A telecom call from 13800138000 whose requests to telecom are recorded. */
    private Call newCall(int state) {
        // Every binder method invoked is recorded by name and otherwise does nothing.
        IInCallAdapter binder = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[] {IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(method.getName());
                    return null;
                });
        // Call's hidden constructor is invoked reflectively with no Phone, the id call-1, the
        // recording adapter and this app's package.
        Call call = ReflectionHelpers.callConstructor(Call.class, ClassParameter.from(Phone.class, null),
                ClassParameter.from(String.class, "call-1"),
                ClassParameter.from(InCallAdapter.class, new InCallAdapter(binder)),
                ClassParameter.from(String.class, app.getPackageName()), ClassParameter.from(int.class, 35));
        // Details are made without running a constructor, and only the handle is set, so the
        // number is the only caller data present.
        Call.Details details = Shadow.newInstanceOf(Call.Details.class);
        ReflectionHelpers.setField(details, "mHandle", Uri.parse("tel:13800138000"));
        shadowOf(call).setDetails(details);
        shadowOf(call).setState(state);
        return call;
    }

    /** Telecom's state change for the call. */
    private static void setState(Call call, int state) {
        // setState changes what getState returns, and triggerStateChanged notifies the registered
        // callbacks, which is what the screen reacts to.
        shadowOf(call).setState(state);
        shadowOf(call).triggerStateChanged(state);
    }

    /** Lets the screen's timer run, one tick a second (each tick is timed from the last). */
    private static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            // Each step advances the main looper by one second, so a timer that reposts itself
            // each tick fires once per step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Hands the call to the in-call service and opens the screen it starts. */
    private PhoneCallActivity deliver(Call call) {
        // A fresh service per delivery; onCallAdded must start the call screen, read here from the
        // application's shadow.
        service = Robolectric.buildService(PhoneCallService.class).create().get();
        service.onCallAdded(call);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneCallActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(PhoneCallActivity.class, started).setup();
        return controller.get();
    }

    private org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private String notificationText() {
        // Reads the first posted notification, which must be on channel Notifa; its text mirrors
        // the screen's label.
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Notifa", notification.getChannelId());
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String text(PhoneCallActivity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
