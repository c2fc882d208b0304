/*
 * Checks the call-history screen over the history kept by ShowResultUtils. Entries show newest
 * first, and a tap opens VideoListActivity at that entry, while an empty history shows the empty
 * state and hides edit. Edit mode deletes ticked entries after a confirmation dialog. Deleting the
 * video set as the call video clears CallPhoneVideo and posts setCallPhone on EventBus.
 * clearHistory runs before each test, so every entry a test sees comes from open.
 */
package com.yx.callshow.cool.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.bean.MessageWrap;
import com.yx.callshow.cool.bean.VideoListBean;
import com.yx.callshow.cool.phonecall.VideoListActivity;
import com.yx.callshow.cool.ui.mine.CallHistoryActivity;
import com.yx.callshow.cool.util.MmkvUtil;
import com.yx.callshow.cool.util.ShowResultUtils;

import app.callshow.core.module.download.DownloadPaths;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class CallHistoryTest extends AppTestBase {

    /** Collects the EventBus messages posted while registered. */
    public static class Events {
        /**
         * EventBus delivers on the posting thread by default, so the list is filled before the
         * post returns.
         */
        public final List<String> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageWrap event) {
            posted.add(event.message);
        }
    }

    /** blankj SPUtils keeps its SharedPreferences across tests: start with no history. */
    @Before
    public void clearHistory() {
        // Empties the stored history entry by entry, then resets the call video to an empty
        // string.
        for (VideoListBean.DataDTO v : ShowResultUtils.INSTANCE.getHistoryList()) {
            ShowResultUtils.INSTANCE.deleteHistory(v);
        }
        MmkvUtil.set("CallPhoneVideo", "");
    }

    private static VideoListBean.DataDTO video(String id) {
        VideoListBean.DataDTO v = new VideoListBean.DataDTO();
        v.setId(id);
        v.setNm("video " + id);
        // The URL is what DownloadPaths.getVideoPath turns into a local path, which is how a row
        // is matched to the stored call video.
        v.setUrl("http://127.0.0.1/media/" + id + ".mp4");
        return v;
    }

    private static CallHistoryActivity open(String... ids) {
        for (String id : ids) {
            ShowResultUtils.INSTANCE.insertHistory(video(id));
        }
        // Entries are inserted before the activity is built, so setup already reads them.
        return Robolectric.buildActivity(CallHistoryActivity.class).setup().get();
    }

    private static List<String> shownNames(CallHistoryActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rcv_call_history);
        // Measuring and laying out at 1080x4000 binds a holder for each row;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) cell(activity, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View cell(CallHistoryActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rcv_call_history);
        // Throws NullPointerException for a row with no laid-out holder, so callers lay out first
        // through shownNames.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tick(CallHistoryActivity activity, int position) {
        // Each click toggles that row's selection.
        cell(activity, position).findViewById(R.id.cb_select).performClick();
    }

    @Test
    public void historyShowsNewestFirstAndTapOpensThePagerAtTheVideo() {
        CallHistoryActivity activity = open("500001", "500002", "500003");

        // Inserted 500001, 500002, 500003; shown in reverse insertion order.
        assertEquals(List.of("video 500003", "video 500002", "video 500001"), shownNames(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_video).getVisibility());

        cell(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), started.getComponent().getClassName());
        // The pager gets its list and start position through static fields; row 1 maps to index 1
        // of the same newest-first list.
        assertEquals(1, VideoListActivity.startPosition);
        assertEquals("500002", VideoListActivity.videoList.get(1).getId());
    }

    @Test
    public void noHistoryShowsTheEmptyStateWithoutEdit() {
        CallHistoryActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rcv_call_history).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void editSelectAndConfirmDeletesAndClearsTheCallVideo() {
        // Marks 500002 as the call video, using the path its URL maps to.
        MmkvUtil.set("CallPhoneVideo", DownloadPaths.getVideoPath(video("500002").getUrl()));
        CallHistoryActivity activity = open("500001", "500002", "500003");
        TextView edit = activity.findViewById(R.id.tv_edit);
        // Lays out the rows so cell can find them before edit mode changes them.
        shownNames(activity);
        View checkBox = cell(activity, 0).findViewById(R.id.cb_select);
        assertEquals(View.GONE, checkBox.getVisibility());

        edit.performClick();
        shownNames(activity);
        assertEquals("删除", edit.getText().toString());
        // In edit mode the button is disabled until a row is ticked. Ticking row 1 three times
        // goes on, off, on, leaving it selected.
        assertFalse(edit.isEnabled());
        assertEquals(View.VISIBLE, cell(activity, 0).findViewById(R.id.cb_select).getVisibility());

        tick(activity, 1);
        assertTrue(edit.isEnabled());
        tick(activity, 1);
        assertFalse(edit.isEnabled());
        tick(activity, 1);

        edit.performClick();
        // Registered only around the confirmation, so only posts from the deletion are collected.
        Events events = new Events();
        EventBus.getDefault().register(events);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        EventBus.getDefault().unregister(events);
        // setCallPhone is posted because the deleted 500002 was the call video.
        assertEquals(List.of("setCallPhone"), events.posted);

        assertEquals(List.of("video 500003", "video 500001"), shownNames(activity));
        assertEquals(2, ShowResultUtils.INSTANCE.getHistoryList().size());
        assertEquals("", MmkvUtil.getString("CallPhoneVideo"));

        // Deleting every video leaves the empty state, and the call video is untouched when it
        // is not among them.
        MmkvUtil.set("CallPhoneVideo", "/elsewhere.mp4");
        // Edit mode stays on after a deletion, so ticking both remaining rows and pressing edit
        // again opens the confirmation directly.
        tick(activity, 0);
        tick(activity, 1);
        edit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_video).getVisibility());
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals("/elsewhere.mp4", MmkvUtil.getString("CallPhoneVideo"));
    }
}
