/*
 * Drives the Home tab fragment against the test server, covering the first load and category
 * switch, paging through load-more, the offline and timeout panels, and the first-run guide. The
 * static helpers start the fragment in a bare activity, read its adapters, tap rows and switch
 * connectivity on and off. VideoPagerTest reuses them to get to the video pager. Tests poll with
 * waitFor instead of asserting right after an action, because list loads complete later.
 */
package com.yx.callshow.cool.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.api.RetrofitClient;
import com.yx.callshow.cool.bean.VideoListBean;
import com.yx.callshow.cool.bean.VideoSubBean;
import com.yx.callshow.cool.ui.guide.GuideView;
import com.yx.callshow.cool.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

/** the Home tab against the stand-in server. */
public class HomeTabTest extends AppTestBase {

    /** The Home tab in an activity, as the main screen adds it. */
    static HomeFragment startHome() {
        // A plain AppCompatActivity hosts the fragment; commitNow attaches it synchronously, so
        // its view exists when this returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    static <T extends View> T view(HomeFragment home, int id) {
        // requireView throws if the fragment has no view yet.
        return home.requireView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static List<VideoListBean.DataDTO> videos(HomeFragment home) {
        // Reads the grid adapter's data list, so a size check inside waitFor sees pages as they
        // arrive.
        return ((BaseQuickAdapter<VideoListBean.DataDTO, ?>) ((RecyclerView) view(home, R.id.rcv_video)).getAdapter()).getData();
    }

    /** Scrolls the list to the position and taps its row once it is laid out. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the view holder shows up after a later
        // layout pass; polling waits for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Takes the device offline; the returned network puts it back. */
    static NetworkInfo goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so goOnline can put exactly it back.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network info, the app's connectivity check sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        return online;
    }

    static void goOnline(NetworkInfo network) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    static String ids(List<VideoListBean.DataDTO> list) {
        StringBuilder s = new StringBuilder();
        for (VideoListBean.DataDTO v : list) {
            // Drops the first three characters of each id and joins the rest with spaces, trimming
            // the trailing one; for example 500008 becomes 008.
            s.append(v.getId().substring(3)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void firstLoadShowsCategoriesWithoutTheHiddenOneAndSwitchingReloads() {
        HomeFragment home = startHome();
        // The first page holds ten videos.
        waitFor(() -> videos(home).size() == 10);
        RecyclerView subs = view(home, R.id.rcv_sub);
        List<VideoSubBean.DataDTO.ColsDTO> cols =
                ((BaseQuickAdapter<VideoSubBean.DataDTO.ColsDTO, ?>) subs.getAdapter()).getData();
        assertEquals(3, cols.size()); // 美女 hidden while the ad switch is off
        assertEquals("热门", cols.get(0).getName());
        assertTrue(cols.get(0).getSelected());
        assertEquals("001 002 003 004 005 006 007 008 009 010", ids(videos(home)));

        // Tapping the second category reloads the grid from that category's first page.
        tap(subs, 1);
        waitFor(() -> videos(home).size() == 5);
        assertEquals("024 025 026 027 028", ids(videos(home)));
        // The column objects read before the tap are the ones that change, so the old list shows
        // the new selection.
        assertFalse(cols.get(0).getSelected());
        assertTrue(cols.get(1).getSelected());
    }

    @Test
    public void loadMoreAppendsPagesUntilAShortOne() {
        HomeFragment home = startHome();
        waitFor(() -> videos(home).size() == 10);
        SmartRefreshLayout refresh = view(home, R.id.refreshLayout);
        // autoLoadMore returns true when it starts a load; pages append ten at a time, going from
        // 10 to 20 and then 20 to 23.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> videos(home).size() == 20);
        assertEquals("011", videos(home).get(10).getId().substring(3));
        waitFor(() -> refresh.autoLoadMore());
        waitFor(() -> videos(home).size() == 23);
        assertEquals("023", videos(home).get(22).getId().substring(3));
        // Waiting for the idle state makes the false below come from load-more being off, not from
        // a load still in progress.
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore()); // a short page turns load-more off

        // A refresh replaces the 23 appended items with the first page of 10.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> videos(home).size() == 10);
    }

    @Test
    public void offlineShowsThePanelAndRetryWhileOfflineToasts() throws Exception {
        NetworkInfo online = goOffline();
        HomeFragment home = startHome();
        assertEquals(View.VISIBLE, view(home, R.id.ll_no_network).getVisibility());
        assertEquals(View.GONE, view(home, R.id.refreshLayout).getVisibility());
        assertFalse(ShadowToast.showedToast("请检查网络是否连接!")); // the first load stays silent

        // A manual retry while still offline does show the toast.
        view(home, R.id.tv_try_again).performClick();
        assertEquals("请检查网络是否连接!", ShadowToast.getTextOfLatestToast());

        goOnline(online);
        Thread.sleep(600); // the button ignores a second tap within half a second
        view(home, R.id.tv_try_again).performClick();
        waitFor(() -> videos(home).size() == 10);
        assertEquals(View.GONE, view(home, R.id.ll_no_network).getVisibility());
        assertEquals(View.VISIBLE, view(home, R.id.refreshLayout).getVisibility());
    }

    @Test
    public void aTimedOutRequestShowsTheNoNetworkPanel() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) { // takes the connection and never answers
            // Points the client at the silent local port through the stored server URL, so this
            // test's request can only time out.
            SPUtils.getInstance().put(RetrofitClient.SERVER_URL, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            HomeFragment home = startHome();
            shadowOf(Looper.getMainLooper()).idle(); // the request goes out
            Thread.sleep(10_000); // OkHttp's read timeout
            waitFor(() -> view(home, R.id.ll_no_network).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view(home, R.id.refreshLayout).getVisibility());
        }
    }

    static GuideView guide(HomeFragment home) {
        // The guide is looked up among the window decor view's direct children, not inside the
        // fragment's view; null means none is attached.
        ViewGroup decor = (ViewGroup) home.requireActivity().getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theGuideShowsOnceAndStaysDismissed() {
        HomeFragment home = startHome();
        GuideView guide = guide(home);
        assertTrue(guide != null && guide.isShown());
        // Each tap advances one step; after the third the guide is gone from the decor view.
        guide.performClick();
        guide.performClick();
        assertTrue(guide.isShown()); // three steps: categories, grid, top bar
        guide.performClick();
        assertNull(guide(home));
        // The stored isFirst flag is true after the last step, and a new Home tab started after
        // that shows no guide.
        assertTrue(SPUtils.getInstance().getBoolean("isFirst"));

        assertNull(guide(startHome()));
    }
}
