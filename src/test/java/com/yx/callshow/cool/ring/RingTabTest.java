/*
 * Hosts RingFragment in a bare FragmentActivity, added hidden and then shown, and waits for the
 * first column page of 20 items. The tests tap rows in its RecyclerViews and wait on the
 * fragment's getters: column and search lists, isPlaying, selected sub-column and paging offset.
 * Results are read from dialogs, toasts, the SPUtils-backed search history, the shadow content
 * resolver and RingtoneManager. Audio previews can play because playable() registers a 60-second
 * clip in ShadowMediaPlayer for each item's audio URL before a row is tapped.
 */
package com.yx.callshow.cool.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.api.RetrofitClient;
import com.yx.callshow.cool.bean.ColumnListBean;
import com.yx.callshow.cool.dialog.PermissionWarningDialog;
import com.yx.callshow.cool.dialog.SetTingShowDialog;
import com.yx.callshow.cool.ui.ring.FlowLayout;
import com.yx.callshow.cool.ui.ring.RingFragment;
import com.yx.callshow.cool.util.SearchHiUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The Ring tab against the stand-in server, hosted the way MainActivity hosts it. */
public class RingTabTest extends AppTestBase {
    /**
     * Both fields are set by host(), which every test calls before touching views; view(), tapRow
     * callers and denyStorage() rely on them.
     */
    private FragmentActivity activity;
    private RingFragment ring;

    @Before
    public void noHistory() { // blankj SPUtils keeps its SharedPreferences in a static across tests
        // Each test therefore starts with no stored history, which the exact-list assertions on
        // history depend on.
        new SearchHiUtils().clearHistory();
    }

    /**
     * The fragment is committed hidden and then shown in two separate transactions, giving it a
     * change from hidden to shown. The wait for 20 items means the first page of its first column
     * has arrived before any test step runs.
     */
    private void host() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ring = new RingFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ring, "tab1").hide(ring).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(ring).commitNow();
        waitFor(() -> ring.getColumnList().size() == 20);
    }

    private <T extends View> T view(int id) {
        return ring.requireView().findViewById(id);
    }

    /**
     * Waits until the row at position has a view holder, since it may still be laying out or
     * scrolling in. A childId of 0 clicks the whole row; any other value clicks the child with
     * that id.
     */
    private static void tapRow(RecyclerView list, int position, int childId) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /**
     * Gives each item's audio URL a 60,000 ms clip so the data source the fragment sets can be
     * prepared. That length is what the 61-second idle in columnsLoadSwitchAndPreviewToggles goes
     * past.
     */
    private static void playable(List<ColumnListBean.Data> items) {
        for (ColumnListBean.Data item : items) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.getAudiourl()),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
    }

    /**
     * Types into ring_r and fires IME_ACTION_SEARCH, the keyboard's search-key path; an empty
     * string yields the empty-content toast instead of a search.
     */
    private void search(String text) {
        EditText box = view(R.id.ring_r);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void columnsLoadSwitchAndPreviewToggles() {
        host();
        // Three sub-columns load with the first selected, and the list starts at id 700001.
        assertEquals(3, ring.getCloumnSub().size());
        assertTrue(ring.getCloumnSub().get(0).getSelected());
        assertEquals("700001", ring.getColumnList().get(0).getId());

        RecyclerView items = view(R.id.rcv_video_ring);
        playable(ring.getColumnList());
        // Tapping the same row twice toggles: the first tap starts the preview and marks the item
        // playing, and the second stops it and clears the mark.
        tapRow(items, 1, 0);
        waitFor(ring::isPlaying);
        assertTrue(ring.getColumnList().get(1).getPlaying());
        tapRow(items, 1, 0);
        assertFalse(ring.isPlaying());
        assertFalse(ring.getColumnList().get(1).getPlaying());

        // leaving the tab stops a playing preview and clears its mark
        tapRow(items, 2, 0);
        waitFor(ring::isPlaying);
        activity.getSupportFragmentManager().beginTransaction().hide(ring).commitNow();
        assertFalse(ring.isPlaying());
        assertFalse(ring.getColumnList().get(2).getPlaying());
        activity.getSupportFragmentManager().beginTransaction().show(ring).commitNow();

        SmartRefreshLayout refresh = view(R.id.refreshLayout);
        // Load-more appends the next page of 20, so the list reaches 40 and index 20 holds that
        // page's first item, 700021.
        refresh.autoLoadMore();
        waitFor(() -> ring.getColumnList().size() == 40);
        assertEquals("700021", ring.getColumnList().get(20).getId());

        // another column while row 10 plays: the preview stops, so its end finds no missing row
        items.scrollToPosition(10);
        tapRow(items, 10, 0);
        waitFor(ring::isPlaying);
        tapRow(view(R.id.rcv_sub_ring), 2, 0);
        waitFor(() -> ring.getColumnList().size() == 4);
        assertFalse(ring.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // past the clip's end
        // After the switch the sub id is 318603, the paging offset from is back to 0, and the
        // selection has moved from sub-column 0 to sub-column 2.
        assertEquals("318603", ring.getSubId());
        assertEquals(0, ring.getFrom());
        assertFalse(ring.getCloumnSub().get(0).getSelected());
        assertTrue(ring.getCloumnSub().get(2).getSelected());

        List<ColumnListBean.Data> before = ring.getColumnList(); // pull to refresh: page 0 again, replaced
        waitFor(() -> refresh.getState() == RefreshState.None); // the load-more footer has closed
        assertTrue(refresh.autoRefresh());
        // The wait is on reference inequality, because a refresh installs a new list object rather
        // than appending; its size is again the 4 of page 0.
        waitFor(() -> ring.getColumnList() != before);
        assertEquals(4, ring.getColumnList().size());

        waitFor(() -> refresh.getState() == RefreshState.None); // a failed refresh closes the header too
        SPUtils.getInstance().put(RetrofitClient.SERVER_URL, "http://127.0.0.1:1/"); // nothing listens there
        assertTrue(refresh.autoRefresh());
        // Waiting first for a state other than None proves the refresh actually began, so the
        // following wait for None is the close after the failure rather than the idle state before
        // it.
        waitFor(() -> refresh.getState() != RefreshState.None);
        waitFor(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void searchByHotWordTypedTextAndNoResult() throws Exception {
        host();
        view(R.id.rl_ring_ssk).performClick();
        assertEquals(View.VISIBLE, view(R.id.yc3).getVisibility());
        FlowLayout hot = view(R.id.fl_jishenyiqu);
        // The hot-word FlowLayout fills with 8 entries. Clicking the first one's tv_value searches
        // for it, giving 10 results in re_ring_sslb.
        waitFor(() -> hot.getChildCount() == 8);

        hot.getChildAt(0).findViewById(R.id.tv_value).performClick(); // 夏天
        waitFor(() -> ring.getSearchList().size() == 10);
        assertEquals(View.VISIBLE, view(R.id.re_ring_sslb).getVisibility());
        playable(ring.getSearchList());
        tapRow(view(R.id.re_ring_sslb), 0, 0);
        waitFor(ring::isPlaying);
        assertTrue(ring.getSearchList().get(0).getPlaying());

        // A new search while a search-list preview plays stops that preview; this query returns 20
        // results.
        search("的");
        waitFor(() -> ring.getSearchList().size() == 20);
        assertFalse(ring.isPlaying());

        search("不存在的歌");
        // A query with no results shows wss with the query embedded in its text and hides the
        // result list.
        waitFor(() -> view(R.id.wss).getVisibility() == View.VISIBLE);
        assertEquals("未搜索到不存在的歌铃声", ((TextView) view(R.id.wss)).getText().toString());
        assertEquals(View.GONE, view(R.id.re_ring_sslb).getVisibility());

        search("");
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        // Stored history is oldest first, and the empty query added nothing.
        assertEquals(Arrays.asList("夏天", "的", "不存在的歌"), new SearchHiUtils().getHistoryList());

        view(R.id.tv_cancel).performClick();
        // Cancel brings back yc1 and hides refreshLayout2.
        assertEquals(View.VISIBLE, view(R.id.yc1).getVisibility());
        assertEquals(View.GONE, view(R.id.refreshLayout2).getVisibility());

        // this session's searches are history rows at once: delete the newest, tap the next
        Thread.sleep(600); // the search box ignores a second tap within half a second
        view(R.id.rl_ring_ssk).performClick();
        // Row 0 is the newest search, 不存在的歌. Deleting it leaves two stored entries, and the new
        // row 0 is 的, which the tap puts into the search content.
        tapRow(view(R.id.re_ring_ssls), 0, R.id.iv_delete);
        waitFor(() -> new SearchHiUtils().getHistoryList().size() == 2);
        tapRow(view(R.id.re_ring_ssls), 0, 0);
        assertEquals("的", ring.getSearchContent());
    }

    @Test
    public void historyDeleteTapAndClear() {
        SearchHiUtils stored = new SearchHiUtils();
        // These are inserted oldest to newest, so the adapter shows them in reverse order.
        for (String text : new String[]{"钢琴", "夏天", "星空"}) {
            stored.insertHistory(text);
        }
        host();
        view(R.id.rl_ring_ssk).performClick();
        assertEquals(View.VISIBLE, view(R.id.ll_no_search_history).getVisibility());
        RecyclerView history = view(R.id.re_ring_ssls);
        assertEquals(Arrays.asList("星空", "夏天", "钢琴"), ring.getSearchHiAdapter().getData()); // newest first

        tapRow(history, 0, R.id.iv_delete);
        waitFor(() -> stored.getHistoryList().size() == 2);
        assertEquals(Arrays.asList("夏天", "钢琴"), ring.getSearchHiAdapter().getData());
        assertEquals(View.VISIBLE, view(R.id.ll_no_search_history).getVisibility());

        // After the delete, row 1 is 钢琴. Tapping it fills ring_r and searches, and the stored
        // order stays as it was rather than moving that entry.
        tapRow(history, 1, 0);
        waitFor(() -> !ring.getSearchList().isEmpty());
        assertEquals("钢琴", ring.getSearchContent());
        assertEquals("钢琴", ((EditText) view(R.id.ring_r)).getText().toString());
        assertEquals(Arrays.asList("夏天", "钢琴"), stored.getHistoryList());

        view(R.id.ll_ring_qkls).performClick();
        // ll_ring_qkls empties the stored history and hides ll_no_search_history.
        assertTrue(stored.getHistoryList().isEmpty());
        assertEquals(View.GONE, view(R.id.ll_no_search_history).getVisibility());
    }

    /** Stands in for the media store's file storage: what the app writes into each ringtone entry. */
    private static ByteArrayOutputStream[] mediaFiles() {
        // Only ids 1 to 3 are covered, so the ringtone entry the app creates must get one of them;
        // files is indexed by id - 1.
        ByteArrayOutputStream[] files = new ByteArrayOutputStream[3];
        for (int id = 1; id <= 3; id++) {
            ByteArrayOutputStream file = files[id - 1] = new ByteArrayOutputStream();
            android.net.Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
            ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
            resolver.registerOutputStream(uri, file);
            // The supplier calls toByteArray at read time, so a later query or read sees the bytes
            // written so far rather than an empty snapshot.
            resolver.registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(file.toByteArray()));
        }
        return files;
    }

    @Test
    public void setAsRingtoneWithWriteSettingsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream[] files = mediaFiles();
        host();
        // With storage granted, tapping tv_set on row 0 must end in SetTingShowDialog titled 设置成功,
        // with ll_download hidden.
        tapRow(view(R.id.rcv_video_ring), 0, R.id.tv_set);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SetTingShowDialog);
        assertEquals("设置成功", dialogTitle());
        assertEquals(View.GONE, view(R.id.ll_download).getVisibility());
        android.net.Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        assertNotNull(ringtone);
        byte[] mp3 = Files.readAllBytes(Paths.get("stubs/media/r1.mp3"));
        // The default ringtone URI's id selects which registered stream received the write, and
        // its bytes must equal stubs/media/r1.mp3 exactly.
        assertTrue(Arrays.equals(mp3, files[(int) ContentUris.parseId(ringtone) - 1].toByteArray()));
        // The media store row behind that URI must carry the item's title 温柔的晚风 and IS_RINGTONE
        // set to 1.
        try (Cursor row = app.getContentResolver().query(ringtone, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("温柔的晚风", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.IS_RINGTONE)));
        }
    }

    @Test
    public void storageDeniedWarnsAndWriteSettingsRefusedShowsFailDialog() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // With OPSTR_WRITE_SETTINGS errored, the tap after storage is granted must lead to an
        // ACTION_MANAGE_WRITE_SETTINGS request.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ERRORED); // the user leaves "modify system settings" off
        host();
        tapRow(view(R.id.rcv_video_ring), 0, R.id.tv_set);
        denyStorage();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionWarningDialog);

        // the user turns storage on in the system settings, as the warning asks, and taps again
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tapRow(view(R.id.rcv_video_ring), 0, R.id.tv_set);
        // A one-element array lets the lambda keep the match. Every polled for-result intent is
        // consumed, so each one is checked by action until the settings request turns up.
        IntentForResult[] sent = {null};
        waitFor(() -> {
            IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(next.intent.getAction())) {
                sent[0] = next;
            }
            return sent[0] != null;
        });
        // Cancelling that request must end in SetTingShowDialog titled 设置失败, with no default
        // ringtone set.
        shadowOf(activity).receiveResult(sent[0].intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SetTingShowDialog);
        assertEquals("设置失败", dialogTitle());
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    /**
     * Answers the activity's latest permission request with its own request code, denying both
     * storage permissions. It then idles the looper so the reaction the fragment posts, such as
     * the warning dialog, is shown.
     */
    private void denyStorage() {
        String[] names = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        int denied = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(code, names, new int[]{denied, denied});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads tv_dialog_title from the most recent dialog; that dialog must have a view with this
     * id, or the cast and getText fail.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString();
    }
}
