/*
 * Drives MineFragment inside a bare FragmentActivity and checks where its entries lead. Each row
 * click is followed by an idle of the main looper and a read of the host's next started intent,
 * compared by component class name. The protect icon starts its screen for a result, and that
 * result is later fed back with receiveResult after overlay drawing, a resolvable usage-access
 * settings page and an allowed usage-stats app op are set up. Storage permission refusal and the
 * ad banner switch are checked against the SPUtils preferences.
 */
package com.yx.callshow.cool.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.yx.callshow.cool.AA.AdConfig;
import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.dialog.PermissionWarningDialog;
import com.yx.callshow.cool.phonecall.LocalVideoListActivity;
import com.yx.callshow.cool.ui.mine.AboutUsActivity;
import com.yx.callshow.cool.ui.mine.CallHistoryActivity;
import com.yx.callshow.cool.ui.mine.FeedbackActivity;
import com.yx.callshow.cool.ui.mine.MineActivity;
import com.yx.callshow.cool.ui.mine.MineFragment;
import com.yx.callshow.cool.ui.mine.ProtectActivity;
import com.yx.callshow.cool.ui.mine.UsageDialogActivity;
import com.yx.callshow.cool.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The Mine tab, the agreement page, the protect screen and the usage hint window. */
public class MineTabTest extends AppTestBase {
    /**
     * Set by each mine() call and read by open() and the tests, since its shadow records the
     * started intents; open() is only meaningful after mine().
     */
    private FragmentActivity host;

    /**
     * Builds a fresh host up to resumed and adds a new MineFragment with commitNow, so its view
     * exists when this returns. Each call replaces host, which is how bannerFollowsTheAdSwitch
     * gets a second, independently built fragment.
     */
    private View mine() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    /**
     * Clicks the view with the given id, idles the main looper so posted work runs, then pops the
     * host's next started intent. It gives null when nothing was started, which screen() cannot
     * handle.
     */
    private Intent open(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Screens are compared by the explicit component's class name; an intent without a component
     * would throw here.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both storage permissions first lets the rl_set_local click lead straight to
        // LocalVideoListActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        View root = mine();
        assertEquals(CallHistoryActivity.class.getName(), screen(open(root, R.id.rl_call_show)));
        assertEquals(LocalVideoListActivity.class.getName(), screen(open(root, R.id.rl_set_local)));
        assertEquals(MineActivity.class.getName(), screen(open(root, R.id.rl_setting)));
        assertEquals(AboutUsActivity.class.getName(), screen(open(root, R.id.rl_gywm)));
        assertEquals(FeedbackActivity.class.getName(), screen(open(root, R.id.rl_lxkf_mine)));
        // The protect icon starts its screen for a result, so it is read from the for-result queue
        // rather than through open().
        root.findViewById(R.id.iv_protect).performClick();
        ShadowActivity.IntentForResult protect = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ProtectActivity.class.getName(), screen(protect.intent));

        // The agreement opens in the app's web page, titled, loading the agreement's URL.
        Intent web = open(root, R.id.rl_xy);
        // Building WebActivity from the exact intent the row sent checks what that intent carries:
        // the title text and the URL the WebView loaded.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://h5.example/agreement/useragreement.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void setLocalVideoRefusedShowsWarning() {
        View root = mine();
        root.findViewById(R.id.rl_set_local).performClick();
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Answers the fragment's own request through the host, using its request code; -1 is
        // PERMISSION_DENIED for both, which must bring up PermissionWarningDialog once the looper
        // idles.
        int code = shadowOf(host).getLastRequestedPermission().requestCode;
        host.onRequestPermissionsResult(code, asked, new int[]{-1, -1});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionWarningDialog);
    }

    @Test
    public void protectIconFollowsTheChecks() {
        Context app = RuntimeEnvironment.getApplication();
        View root = mine();
        ImageView protect = root.findViewById(R.id.iv_protect);
        assertEquals(View.VISIBLE, protect.getVisibility());
        // Passing true as the default and still reading false shows that "pre" is stored as false
        // before any grant.
        assertFalse(SPUtils.getInstance().getBoolean("pre", true));

        // The protect screen lists the failing checks and sends the user to each setting.
        protect.performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ProtectActivity page = Robolectric.buildActivity(ProtectActivity.class, request.intent).setup().get();
        LinearLayout rows = page.findViewById(R.id.ll_protect_list);
        // Before any grant, row 0 already reads 已开启 and row 1 reads 去开启; the third row's text is
        // not checked.
        assertEquals(3, rows.getChildCount());
        assertEquals("已开启", status(rows, 0));
        assertEquals("去开启", status(rows, 1));
        rows.getChildAt(1).performClick();
        Intent hint = shadowOf(page).getNextStartedActivity(); // the latest first: the hint over the setting
        assertEquals(UsageDialogActivity.class.getName(), screen(hint));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());
        UsageDialogActivity window = Robolectric.buildActivity(UsageDialogActivity.class, hint).setup().get();
        // The hint window's AnimationDrawable must already be running right after setup.
        assertTrue(((AnimationDrawable) ((ImageView) window.findViewById(R.id.iv_usage_anim)).getDrawable()).isRunning());

        // The user grants overlay and usage access; back on the tab the checks run again.
        ShadowSettings.setCanDrawOverlays(true);
        // Registering a ResolveInfo for ACTION_USAGE_ACCESS_SETTINGS makes that settings intent
        // resolvable in the shadow package manager, alongside the allowed GET_USAGE_STATS op for
        // this uid and package.
        ResolveInfo usagePage = new ResolveInfo();
        usagePage.activityInfo = new ActivityInfo();
        usagePage.activityInfo.packageName = "com.android.settings";
        usagePage.activityInfo.name = "UsageAccessSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), usagePage);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Delivering a result for the protect request, code 0, makes the fragment repeat its
        // checks; with overlay and usage access now granted, the icon hides and "pre" becomes
        // true.
        shadowOf(host).receiveResult(request.intent, 0, null);
        assertEquals(View.GONE, protect.getVisibility());
        assertTrue(SPUtils.getInstance().getBoolean("pre", false));
    }

    private static String status(LinearLayout rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_power_status)).getText().toString();
    }

    @Test
    public void bannerFollowsTheAdSwitch() {
        // With AdConfig.SHOW_A2 unset, fl_container is GONE; after it is put true, a second, newly
        // built fragment shows it.
        assertEquals(View.GONE, mine().findViewById(R.id.fl_container).getVisibility());
        SPUtils.getInstance().put(AdConfig.SHOW_A2, true);
        assertEquals(View.VISIBLE, mine().findViewById(R.id.fl_container).getVisibility());
    }
}
