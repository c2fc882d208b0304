/*
 * Runs the ad loaders against the ad setup the server provides. A full-screen ad opens its own
 * page, and the loader's continuation runs only once that page is destroyed. Clicks and closes are
 * reported to the server as ad events, while a failed load or SHOW_A2 turned off runs the
 * continuation at once without starting a page. The closed flag is the continuation each test
 * hands to AdViewLoader. Server events are read through waitFor because reports arrive off the
 * main thread.
 */
package com.yx.callshow.cool.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.yx.callshow.cool.AA.AResponse;
import com.yx.callshow.cool.AA.AdConfig;
import com.yx.callshow.cool.AA.AdPosition;
import com.yx.callshow.cool.AA.aBase.ba.AdBannerLoader;
import com.yx.callshow.cool.AA.aBase.vi.AdViewLoader;
import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.ui.custom.Custom1Activity;
import com.yx.callshow.cool.ui.custom.KCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class AdsFlowTest extends AppTestBase {

    /**
     * A one-element array lets the lambdas set it; JUnit makes a new instance per test, so each
     * test starts with false.
     */
    private final boolean[] closed = {false};

    private Activity caller() {
        // A plain activity to host the loaders; Robolectric never launches what it starts, so the
        // ad page is read from its shadow.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fullScreenAdOpensItsPageAndClosingReportsAndContinues() {
        SPUtils.getInstance().put(AdConfig.SHOW_A2, true);
        Activity caller = caller();
        // AdConfig supplies the response for the full-video position, and with SHOW_A2 on the load
        // ends by starting an ad page from the caller.
        new AdViewLoader(caller, null, () -> closed[0] = true).load(AdConfig.getInstance().getAResponse(AdPosition.CALL_SHOW_FULL_VIDEO));
        shadowOf(Looper.getMainLooper()).idle(); // the SDK answers the load

        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(Custom1Activity.class.getName(), next.getComponent().getClassName());
        // The page is built from the captured intent so its real layout and close handling run.
        ActivityController<Custom1Activity> page = Robolectric.buildActivity(Custom1Activity.class, next).setup();
        assertEquals("GDT ad (stand-in)", ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());

        page.get().findViewById(R.id.iv_close).performClick();
        assertTrue(page.get().isFinishing());
        // The close click only finishes the page. The continuation waits for destroy, so closed[0]
        // is checked on both sides of it.
        assertFalse(closed[0]);
        page.pause().stop().destroy();
        assertTrue(closed[0]);

        // The report is sent off the main thread; waitFor pumps the looper until exactly one event
        // has arrived.
        waitFor(() -> server.adEvents().size() == 1);
        Map<String, Object> event = server.adEvents().get(0);
        // The event's numbers come back as Double, which is why the expectations are written 1.0
        // and 4.0.
        assertEquals(1.0, event.get("adType"));
        assertEquals(4.0, event.get("reportType"));
        assertEquals(AdPosition.CALL_SHOW_FULL_VIDEO, event.get("posName"));
    }

    @Test
    public void kuaishouAdPageReportsAClick() {
        Activity caller = caller();
        // A hand-built response that bypasses AdConfig and its switch; the 7 passed here is what
        // the click report later carries as posId.
        new AdViewLoader(caller, null, () -> closed[0] = true).load(new AResponse("ks_test", AResponse.KS, 1, 7, "ks_code"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(KCActivity.class.getName(), next.getComponent().getClassName());
        KCActivity page = Robolectric.buildActivity(KCActivity.class, next).setup().get();
        assertEquals("Download (stand-in)", ((TextView) page.findViewById(R.id.tv_a_btn)).getText().toString());
        // Clicking the action button reports a click with reportType 3, but neither closes the
        // page nor runs the continuation.
        page.findViewById(R.id.tv_a_btn).performClick();

        waitFor(() -> server.adEvents().size() == 1);
        Map<String, Object> event = server.adEvents().get(0);
        assertEquals(2.0, event.get("adType"));
        assertEquals(3.0, event.get("reportType"));
        assertEquals(7.0, event.get("posId"));
        assertFalse(closed[0]);
    }

    @Test
    public void noAdLoadedGoesOnWithoutAPage() {
        Activity caller = caller();
        AdViewLoader ad = new AdViewLoader(caller, null, () -> closed[0] = true);
        // Calls the load callbacks directly: onNoAD and onError each run the continuation
        // synchronously and start no page.
        new AdConfig.ALoad(new AResponse(AdPosition.CALL_SHOW_FULL_VIDEO), ad).onNoAD(null);
        assertTrue(closed[0]);
        closed[0] = false;
        new AdConfig.ALoad(new AResponse("ks_test", AResponse.KS, 1, 7, "ks_code"), ad).onError(40003, "no ad");
        assertTrue(closed[0]);
        assertNull(shadowOf(caller).getNextStartedActivity());

        Intent intent = new Intent().putExtra("pos_name", "ks_test").putExtra("code", "ks_code");
        // Opened with no loaded ad behind it, the page finishes itself during setup instead of
        // showing.
        assertTrue(Robolectric.buildActivity(KCActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void switchOffShowsNoAdAndGoesOn() {
        // With the switch off, load runs the continuation synchronously, so no looper idle is
        // needed, and starts nothing.
        SPUtils.getInstance().put(AdConfig.SHOW_A2, false);
        Activity caller = caller();
        new AdViewLoader(caller, null, () -> closed[0] = true).load(AdConfig.getInstance().getAResponse(AdPosition.CALL_SHOW_FULL_VIDEO));
        assertTrue(closed[0]);
        assertNull(shadowOf(caller).getNextStartedActivity());

        FrameLayout banner = new FrameLayout(caller);
        new AdBannerLoader(caller, banner).load(AdConfig.getInstance().getAResponse(AdPosition.MINE_TOP_BANNER));
        shadowOf(Looper.getMainLooper()).idle();
        // The banner loader obeys the same switch: the container stays empty while SHOW_A2 is off
        // and gets a banner view once it is on.
        assertEquals(0, banner.getChildCount());
        SPUtils.getInstance().put(AdConfig.SHOW_A2, true);
        new AdBannerLoader(caller, banner).load(AdConfig.getInstance().getAResponse(AdPosition.MINE_TOP_BANNER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GDT ad (stand-in)", ((TextView) banner.findViewById(R.id.tv_banner_title)).getText().toString());
    }
}
