/*
 * Launches whichever activity the manifest resolves for the launcher intent in this package, then
 * checks its three tabs. Home starts shown, and each tab click shows only that tab's fragment
 * while hiding the other two. Returning to home reuses the same fragment instance, so tabs are
 * shown and hidden rather than replaced.
 */
package com.yx.callshow.cool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yx.callshow.cool.ui.home.HomeFragment;
import com.yx.callshow.cool.ui.mine.MineFragment;
import com.yx.callshow.cool.ui.ring.RingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launcherHostsThreeTabsShownOneAtATime() throws Exception {
        // setPackage limits resolution to this app, so the test follows whatever activity the
        // manifest marks as launcher instead of naming a class.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The resolved class name, narrowed to FragmentActivity, is built with the same launch
        // intent the system would send.
        FragmentActivity activity = (FragmentActivity) Robolectric
                .buildActivity(Class.forName(info.activityInfo.name).asSubclass(FragmentActivity.class), launch)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300); // Umeng's start check would toast from a thread of its own
        // showedToast compares the exact text, so this only rules out that one start-failure
        // message.
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
        assertShown(activity, HomeFragment.class);
        // Kept so the final assertSame can show that switching tabs never re-creates the home
        // fragment.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab0");

        activity.findViewById(R.id.tab_ring).performClick();
        assertShown(activity, RingFragment.class);

        activity.findViewById(R.id.tab_mine).performClick();
        assertShown(activity, MineFragment.class);
        activity.findViewById(R.id.tab_home).performClick();
        assertShown(activity, HomeFragment.class);
        assertSame(home, activity.getSupportFragmentManager().findFragmentByTag("tab0"));
    }

    private static void assertShown(FragmentActivity activity, Class<? extends Fragment> shown) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) { // added once each, under the tags tab0..tab2
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("tab" + i);
            // For each tag, the fragment must be visible exactly when it is of the expected class,
            // and its class name is the failure message. A tag with no fragment makes fragment
            // null and throws before the assertion.
            assertEquals(fragment.getClass().getSimpleName(), shown.isInstance(fragment), !fragment.isHidden());
        }
        // isShown also needs every ancestor visible, so the fragment container must really be on
        // screen.
        assertTrue(activity.findViewById(R.id.fl_main).isShown());
    }
}
