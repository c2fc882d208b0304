/*
 * Tests the local video picker screen under Robolectric. Each test fills an in-memory SQLite
 * content provider, registered under the "media" authority, with clip durations. It then builds
 * LocalVideoListActivity over that provider and checks which clips the grid lists, when the empty
 * state shows, and what a tap does to the stored call video. open must run before anything reads
 * the grid, because it sets the shared static durations array that the provider's onCreate reads.
 * Setup clears the stored call video and turns the ad switch off, so only a test that turns it on
 * sees the ad flow.
 */
package com.yx.callshow.cool.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.yx.callshow.cool.AA.AdConfig;
import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.phonecall.LocalVideoListActivity;
import com.yx.callshow.cool.ui.custom.Custom1Activity;
import com.yx.callshow.cool.util.MmkvUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoTest extends AppTestBase {

    /** The device's MediaStore videos: a SQLite table the app's selection runs against. */
    public static class Videos extends ContentProvider {
        /**
         * Set by open before the provider is created. onCreate inserts one row per entry with _id
         * counting from 1, so the clip at index 1 gets id 2, which is why the tapped second clip
         * ends up stored as .../media/2.
         */
        static long[] durations;
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database owned by this provider instance, so each
            // registered provider holds only the rows of its own durations.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table video (_id integer primary key, duration integer)");
            for (int i = 0; i < durations.length; i++) {
                db.execSQL("insert into video values (?, ?)", new Object[]{i + 1, durations[i]});
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored and every query runs on the video table; the activity's
            // projection, selection, arguments and sort go straight to SQLite, so the screen's
            // duration filter is really evaluated against these rows.
            return db.query("video", projection, selection, args, null, null, order);
        }

        /**
         * The screen under test only queries, so type lookups and writes return null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Context app;

    @Before
    public void clearCallVideo() {
        app = RuntimeEnvironment.getApplication();
        // Resets the stored call video so a value from an earlier test cannot reach the assertions
        // at the end of each test.
        MmkvUtil.set("CallPhoneVideo", "");
        // Only the ad test turns SHOW_A2 on; every other test runs with it off.
        SPUtils.getInstance().put(AdConfig.SHOW_A2, false);
    }

    private static LocalVideoListActivity open(long... durationsMs) {
        // The durations must be set before setupContentProvider, because that call creates the
        // provider and runs onCreate, which reads them.
        Videos.durations = durationsMs;
        Robolectric.setupContentProvider(Videos.class, "media");
        return Robolectric.buildActivity(LocalVideoListActivity.class).setup().get();
    }

    private static RecyclerView grid(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rcv_local_video);
        // Measuring and laying out in a fixed 1080 by 4000 box makes the RecyclerView bind its
        // rows, since findViewHolderForAdapterPosition returns null for a position with no bound
        // holder; the tall box leaves room for every row these small lists create.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static View cell(Activity activity, int position) {
        // Throws a NullPointerException if the position has no bound row, which the layout in grid
        // avoids for these lists.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsOnlyClipsOf15To30Seconds() {
        // Of 10 s, 15 s, 22.5 s, 30 s and 31 s, only 15 000, 22 500 and 30 000 ms fall in the
        // range with both ends included; 22 500 ms is labelled 00:22, so the label drops the half
        // second.
        LocalVideoListActivity activity = open(10_000, 15_000, 22_500, 30_000, 31_000);

        RecyclerView rv = grid(activity);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) cell(activity, i).findViewById(R.id.tv_em)).getText().toString());
        }
        assertEquals(List.of("00:15", "00:22", "00:30"), labels);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_video).getVisibility());
        assertEquals("已为您过滤掉比较大的本地视频！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noMatchingClipShowsTheEmptyState() {
        // Both 5 s and 60 s fall outside the 15 to 30 second range, so no row is listed.
        LocalVideoListActivity activity = open(5_000, 60_000);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rcv_local_video).getVisibility());
    }

    @Test
    public void asDefaultDialerWithTheAdSwitchOnTheTappedClipBecomesTheCallVideo() {
        // Makes this app the default dialer before the screen opens, so the tap does not ask for
        // the dialer role.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        SPUtils.getInstance().put(AdConfig.SHOW_A2, true);
        LocalVideoListActivity activity = open(15_000, 20_000);

        // Index 1 is the 20 s clip, whose row id is 2.
        cell(activity, 1).performClick();
        // The ad dialog first; once the ad closes, the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the ad SDK answers the load
        // Robolectric records the start without launching it, so the test builds the ad activity
        // from the recorded intent and closes it itself.
        ActivityController<?> ad = Robolectric.buildActivity(Custom1Activity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        ad.get().findViewById(R.id.iv_close).performClick();
        ad.pause().stop().destroy();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title);
        assertEquals(app.getString(R.string.set_success_title), title.getText().toString());
        // Events is CallHistoryTest's recorder; it is registered only around the confirm tap so it
        // holds just what that tap posts.
        CallHistoryTest.Events events = new CallHistoryTest.Events();
        EventBus.getDefault().register(events);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        EventBus.getDefault().unregister(events);

        assertEquals(List.of("setCallPhone"), events.posted);
        // The stored value is the clip's content uri built from its row id 2, not a file path.
        assertEquals("content://media/external/video/media/2", MmkvUtil.getString("CallPhoneVideo"));
        assertEquals(View.VISIBLE, cell(activity, 1).findViewById(R.id.tv_setting).getVisibility());
        // Checked as not VISIBLE rather than GONE, so either hidden state passes for the row that
        // was not chosen.
        assertNotEquals(View.VISIBLE, cell(activity, 0).findViewById(R.id.tv_setting).getVisibility());
    }

    @Test
    public void notDefaultDialerAndRefusedShowsTheFailDialog() {
        // Registering a ResolveInfo for this exact role request intent gives the package manager a
        // handler to resolve it to when the screen looks one up.
        Intent change = app.getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_DIALER);
        ResolveInfo dialerSettings = new ResolveInfo();
        dialerSettings.activityInfo = new ActivityInfo();
        dialerSettings.activityInfo.packageName = "com.android.permissioncontroller";
        dialerSettings.activityInfo.name = "RequestRoleActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(change, dialerSettings);
        LocalVideoListActivity activity = open(15_000, 20_000);

        cell(activity, 0).performClick();
        // The role request is started for a result, so it appears in the for-result list together
        // with the request code needed to answer it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.app.role.action.REQUEST_ROLE", request.getAction()); // the dialer role
        assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME));

        // A cancelled result stands for the user refusing the role; receiveResult delivers it to
        // the activity with the original request code.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title);
        assertEquals(app.getString(R.string.set_fail_title), title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // After the refusal the stored call video is still the empty value set in setup.
        assertEquals("", MmkvUtil.getString("CallPhoneVideo"));
    }
}
