package com.yx.callshow.cool.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.kwad.sdk.api.KsNativeAd;
import com.yx.callshow.cool.AA.AResponse;
import com.yx.callshow.cool.AA.KK;
import com.yx.callshow.cool.AA.KP;
import com.yx.callshow.cool.AA.aBase.ba.AbcLoad;
import com.yx.callshow.cool.AA.aBase.vi.V3;
import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.ui.custom.Custom1Activity;
import com.yx.callshow.cool.ui.custom.KCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

public class AdsFlowTest extends AppTestBase {

    private final boolean[] closed = {false};

    private Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fullScreenAdOpensItsPageAndClosingReportsAndContinues() {
        SPUtils.getInstance().put(KK.SHOW_A2, true);
        Activity caller = caller();
        new V3(caller, null, () -> closed[0] = true).load(KK.getInstance().getAResponse(KP.CALL_SHOW_FULL_VIDEO));

        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(Custom1Activity.class.getName(), next.getComponent().getClassName());
        ActivityController<Custom1Activity> page = Robolectric.buildActivity(Custom1Activity.class, next).setup();
        assertEquals("来电秀精选", ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());

        page.get().findViewById(R.id.iv_close).performClick();
        assertTrue(page.get().isFinishing());
        assertFalse(closed[0]);
        page.pause().stop().destroy();
        assertTrue(closed[0]);

        waitFor(() -> server.adEvents().size() == 1);
        Map<String, Object> event = server.adEvents().get(0);
        assertEquals(1.0, event.get("adType"));
        assertEquals(4.0, event.get("reportType"));
        assertEquals(KP.CALL_SHOW_FULL_VIDEO, event.get("posName"));
    }

    @Test
    public void kuaishouAdPageReportsAClick() {
        Activity caller = caller();
        new V3(caller, null, () -> closed[0] = true).load(new AResponse("ks_test", AResponse.KS, 1, 7, "ks_code"));

        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(KCActivity.class.getName(), next.getComponent().getClassName());
        KCActivity page = Robolectric.buildActivity(KCActivity.class, next).setup().get();
        assertEquals("立即下载", ((TextView) page.findViewById(R.id.tv_a_btn)).getText().toString());
        page.findViewById(R.id.tv_a_btn).performClick();

        waitFor(() -> server.adEvents().size() == 1);
        Map<String, Object> event = server.adEvents().get(0);
        assertEquals(2.0, event.get("adType"));
        assertEquals(3.0, event.get("reportType"));
        assertEquals(7.0, event.get("posId"));
        assertFalse(closed[0]);
    }

    @Test
    public void kuaishouPageClosesItselfWithNoAdOrAnUnknownMaterial() {
        Intent intent = new Intent().putExtra("pos_name", "ks_test").putExtra("code", "ks_code");
        KK.getInstance().setKsA(null);
        assertTrue(Robolectric.buildActivity(KCActivity.class, intent).setup().get().isFinishing());

        KK.getInstance().setKsA(new KsNativeAd("t", "d", null, null, 0, 0, "a"));
        assertTrue(Robolectric.buildActivity(KCActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void switchOffShowsNoAdAndGoesOn() {
        SPUtils.getInstance().put(KK.SHOW_A2, false);
        Activity caller = caller();
        new V3(caller, null, () -> closed[0] = true).load(KK.getInstance().getAResponse(KP.CALL_SHOW_FULL_VIDEO));
        assertTrue(closed[0]);
        assertNull(shadowOf(caller).getNextStartedActivity());

        FrameLayout banner = new FrameLayout(caller);
        new AbcLoad(caller, banner).load(KK.getInstance().getAResponse(KP.MINE_TOP_BANNER));
        assertEquals(0, banner.getChildCount());
        SPUtils.getInstance().put(KK.SHOW_A2, true);
        new AbcLoad(caller, banner).load(KK.getInstance().getAResponse(KP.MINE_TOP_BANNER));
        assertEquals(1, banner.getChildCount());
    }
}
