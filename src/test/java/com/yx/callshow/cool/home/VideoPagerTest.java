/*
 * Tests the full-screen video pager that a tap on the Home grid opens, and its two actions:
 * setting the current video as the call video and setting its audio as the ringtone. openPager
 * goes through HomeTabTest's helpers and takes the intent the Home activity recorded. It builds
 * VideoListActivity from that intent and keeps the fragment and the pager in fields. The set flows
 * need storage permission, a downloaded file with an audio track registered through
 * ShadowMediaExtractor, and the dialer role or write-settings access. Each test grants or
 * withholds these before tapping. VideoListActivity keeps its list and page number in static
 * fields that the paging test reads directly.
 */
package com.yx.callshow.cool.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaFormat;
import android.media.RingtoneManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callshow.core.module.download.DownloadPaths;
import cn.jzvd.Jzvd;
import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.dialog.PermissionWarningDialog;
import com.yx.callshow.cool.dialog.SetTingShowDialog;
import com.yx.callshow.cool.phonecall.VideoListActivity;
import com.yx.callshow.cool.ui.home.HomeFragment;
import com.yx.callshow.cool.util.MmkvUtil;
import com.yx.callshow.cool.util.ShowResultUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** the video pager opened from the Home grid, and setting a video as call video or ringtone. */
public class VideoPagerTest extends AppTestBase {
    /**
     * The application object, whose shadow grants permissions and whose system services are put in
     * the state each test needs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openPager; null until it runs.
     */
    private HomeFragment home;
    private VideoListActivity pager;

    /** Home, a tap on the grid's video at the position, and the pager Android starts for it. */
    private void openPager(int position) {
        home = HomeTabTest.startHome();
        waitFor(() -> HomeTabTest.videos(home).size() == 10);
        HomeTabTest.tap(HomeTabTest.view(home, R.id.rcv_video), position);
        // Robolectric records the start without launching it, so the intent carries whatever the
        // fragment passed for the tapped position.
        Intent intent = shadowOf(home.requireActivity()).getNextStartedActivity();
        shadowOf(home.requireActivity()).getNextStartedActivityForResult(); // Robolectric lists each start twice
        // setup brings the pager to the resumed state; the wait that follows covers the row for
        // the tapped position being bound.
        pager = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        waitFor(() -> page(position) != null);
    }

    private View page(int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.findViewById(R.id.rcv_video_list))
                .findViewHolderForAdapterPosition(position);
        // Null until the row for that position is bound, which lets waitFor poll on it.
        return holder == null ? null : holder.itemView;
    }

    /** The downloaded video holds an audio track, as a real clip does. */
    private static void audioTrackIn(String url) {
        // A mono AAC track at 44 100 Hz with a 1024-byte max input size; the 2048-byte sample
        // below is what a MediaExtractor opened on the file will read.
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
        // The data source is keyed by the absolute path of the file the video's url downloads to,
        // so the registered track belongs to exactly that file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(
                new File(DownloadPaths.getVideoPath(url)).getAbsolutePath()), format, new byte[2048]);
    }

    private void grantStorage() {
        // Grants both storage permissions; the denial test skips this and answers the request
        // itself.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static Dialog waitForDialog(Class<? extends Dialog> type) {
        // Both the type and isShowing are checked, because the latest dialog may be an older one
        // or one already dismissed.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtTheTappedVideoPlaysItAndLoadsTheNextPageNearTheEnd() {
        openPager(7);
        // Position 7 is the eighth video, id 500008.
        assertEquals("500008", pager.getCurrentVideo().getId());
        assertEquals("热门来电秀 08", text(page(7), R.id.tv_video_name));
        assertSame(page(7).findViewById(R.id.jz_video), Jzvd.CURRENT_JZVD);
        RecyclerView list = pager.findViewById(R.id.rcv_video_list);
        list.scrollBy(0, 10); // the next page is bound as it comes into view; the list goes back
        list.scrollBy(0, -10);
        assertEquals("500008", pager.getCurrentVideo().getId());

        // Scrolling to index 8 brings in the next page: videoList grows from 10 to 20 and page
        // becomes 1, with index 10 holding 500011.
        list.smoothScrollToPosition(8);
        waitFor(() -> VideoListActivity.videoList.size() == 20);
        assertEquals(1, VideoListActivity.page);
        assertEquals("500011", VideoListActivity.videoList.get(10).getId());
        // The current video follows the scroll to position 8, and playback moves to that row's
        // player.
        assertEquals("500009", pager.getCurrentVideo().getId());
        assertSame(page(8).findViewById(R.id.jz_video), Jzvd.CURRENT_JZVD);
        assertEquals(20, ((RecyclerView) pager.findViewById(R.id.rcv_video_list)).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a layout pass with the new rows
        assertTrue(((Jzvd) page(8).findViewById(R.id.jz_video)).state != Jzvd.STATE_NORMAL); // still playing

        pager.findViewById(R.id.ll_back).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void muteAndPreviewToggle() {
        openPager(0);
        ImageView voice = pager.findViewById(R.id.iv_voice);
        // Each tap flips the icon between mute and no-mute, checked through the resource id the
        // drawable was created from.
        voice.performClick();
        assertEquals(R.mipmap.icon_detect_mute, shadowOf(voice.getDrawable()).getCreatedFromResId());
        voice.performClick();
        assertEquals(R.mipmap.icon_detect_no_mute, shadowOf(voice.getDrawable()).getCreatedFromResId());
        // While offline the tap only toasts and leaves the icon as it was.
        NetworkInfo online = HomeTabTest.goOffline();
        voice.performClick();
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_detect_no_mute, shadowOf(voice.getDrawable()).getCreatedFromResId());
        HomeTabTest.goOnline(online);

        View page = page(0);
        // Each pair is a view to tap and the visibility ll_set must then have: tv_show and iv_bg
        // open the preview, iv_refuse and iv_accept close it. In each case rl_show has the
        // opposite visibility, and the VideoClick flag is true just while the preview is open.
        int[][] taps = {{R.id.tv_show, View.VISIBLE}, {R.id.iv_refuse, View.GONE},
                {R.id.iv_bg, View.VISIBLE}, {R.id.iv_accept, View.GONE}};
        for (int[] tap : taps) {
            page.findViewById(tap[0]).performClick();
            assertEquals(tap[1], page.findViewById(R.id.ll_set).getVisibility()); // the fake call screen
            assertEquals(tap[1] == View.GONE ? View.VISIBLE : View.GONE, page.findViewById(R.id.rl_show).getVisibility());
            assertEquals(tap[1] == View.VISIBLE, MmkvUtil.getBoolean("VideoClick"));
        }
    }

    @Test
    public void setAsCallVideoStoresItInHistoryOnceAndTheGridMarksIt() throws Exception {
        grantStorage();
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        openPager(0);
        String url = pager.getCurrentVideo().getUrl();
        // Registered before the tap so the downloaded file is seen as having sound.
        audioTrackIn(url);
        page(0).findViewById(R.id.tv_show).performClick(); // preview first, then set from it
        page(0).findViewById(R.id.tv_set).performClick();
        waitForDialog(SetTingShowDialog.class).findViewById(R.id.tv_sure).performClick();

        String path = DownloadPaths.getVideoPath(url);
        // The video is downloaded to the path derived from its url, and that path, not the url,
        // becomes the call video.
        assertTrue(new File(path).length() > 0);
        assertEquals(path, MmkvUtil.getString("CallPhoneVideo"));
        // Setting the video closes the preview, so VideoClick is back to false.
        assertFalse(MmkvUtil.getBoolean("VideoClick"));
        assertEquals("已设定", text(page(0), R.id.tv_show));
        assertEquals(View.GONE, page(0).findViewById(R.id.ll_set).getVisibility());

        Thread.sleep(600); // the button ignores a second tap within half a second
        page(0).findViewById(R.id.tv_video_zz).performClick(); // already downloaded this time
        waitForDialog(SetTingShowDialog.class).findViewById(R.id.tv_sure).performClick();
        // Setting the same video a second time keeps a single history entry, id 500001.
        assertEquals(1, ShowResultUtils.INSTANCE.getHistoryList().size());
        assertEquals("500001", ShowResultUtils.INSTANCE.getHistoryList().get(0).getId());

        RecyclerView grid = HomeTabTest.view(home, R.id.rcv_video);
        // Polls until Home's grid shows the set mark on row 0, the video just chosen.
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null && grid.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_setting).getVisibility() == View.VISIBLE);
    }

    @Test
    public void notTheDefaultDialerAsksAndARefusalShowsTheFailDialog() throws Exception {
        grantStorage();
        openPager(1);
        audioTrackIn(pager.getCurrentVideo().getUrl());
        // With no handler for the role request, the tap shows the toast instead of asking for the
        // role.
        page(1).findViewById(R.id.tv_video_zz).performClick();
        waitFor(() -> "该手机暂不支持设置默认电话应用！".equals(ShadowToast.getTextOfLatestToast()));

        ResolveInfo dialerChanger = new ResolveInfo();
        dialerChanger.activityInfo = new ActivityInfo();
        dialerChanger.activityInfo.packageName = "com.android.permissioncontroller";
        dialerChanger.activityInfo.name = "RequestRoleActivity";
        // Registers a handler for the exact role request intent, so the next tap can ask for the
        // role.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                app.getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_DIALER), dialerChanger);
        // The same half-second wait as above before the button is tapped again.
        Thread.sleep(600);
        page(1).findViewById(R.id.tv_video_zz).performClick();
        // Runs pending main-looper work so the role request has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult ask = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals("android.app.role.action.REQUEST_ROLE", ask.intent.getAction()); // the dialer role
        assertEquals(RoleManager.ROLE_DIALER, ask.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));
        // A cancelled result is treated as a refusal: the fail dialog shows, no history is written
        // and the preview label stays unchanged.
        shadowOf(pager).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        Dialog fail = waitForDialog(SetTingShowDialog.class);
        assertEquals(app.getString(R.string.set_fail_title), text(fail.getWindow().getDecorView(), R.id.tv_dialog_title));
        assertTrue(ShowResultUtils.INSTANCE.getHistoryList().isEmpty());
        assertEquals("预览", text(page(1), R.id.tv_show));
    }

    @Test
    public void setAsRingtoneMakesTheVideosAudioTheDefaultRingtoneOnceWriteSettingsIsGranted() throws Exception {
        grantStorage();
        // registerOutputStream makes writes to the audio entry with id 1 land in this array, so
        // the copied audio can be compared byte for byte; the ringtone assertion below shows the
        // app's entry gets that id.
        ByteArrayOutputStream stored = new ByteArrayOutputStream(); // the media store's file for the new entry
        shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1), stored);
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // With the write-settings op errored, the tap asks for the manage-write-settings screen,
        // as the assertion below checks.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        openPager(2);
        String url = pager.getCurrentVideo().getUrl();
        audioTrackIn(url);
        page(2).findViewById(R.id.tv_ring_zz).performClick();
        waitFor(() -> shadowOf(pager).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.intent.getAction());

        // The op is allowed before the result arrives, so the flow that runs on the result goes on
        // to set the ringtone.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(pager).receiveResult(ask.intent, Activity.RESULT_CANCELED, null); // the result code is not read
        waitForDialog(SetTingShowDialog.class);
        // The default ringtone now points at the inserted entry, id 1.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1), ringtone);
        // the track taken out of the video, copied into the entry
        assertArrayEquals(Files.readAllBytes(Paths.get(DownloadPaths.getAudioPath(url))), stored.toByteArray());
        try (Cursor row = app.getContentResolver().query(ringtone, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The title and the IS_RINGTONE flag are read back from the row the app inserted.
            assertEquals("遥远的海边", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.IS_RINGTONE)));
        }
    }

    @Test
    public void aVideoWithoutSoundFailsToProcess() {
        grantStorage();
        openPager(3); // no audio track in the downloaded file
        page(3).findViewById(R.id.tv_ring_zz).performClick();
        waitFor(() -> "视频处理失败！".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the download panel is hidden.
        assertEquals(View.GONE, pager.findViewById(R.id.ll_download).getVisibility());
    }

    @Test
    public void aDeniedStoragePermissionShowsTheWarning() {
        openPager(0);
        page(0).findViewById(R.id.tv_video_zz).performClick();
        // The last permission request supplies the request code and permissions, and the answer
        // gives a denial for each of the two entries.
        ShadowActivity.PermissionsRequest ask = shadowOf(pager).getLastRequestedPermission();
        // Called directly, since the answer is built here and handed straight to the activity.
        pager.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForDialog(PermissionWarningDialog.class);
        assertEquals(View.GONE, pager.findViewById(R.id.ll_download).getVisibility());
        // With storage denied, no file is written at the video's download path.
        assertFalse(new File(DownloadPaths.getVideoPath(pager.getCurrentVideo().getUrl())).exists());
    }
}
