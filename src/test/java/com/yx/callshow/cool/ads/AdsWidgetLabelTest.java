/*
 * Covers two helpers that run outside any screen the user opens. A widget animation listener, once
 * its animator ends, stores the final value as widgetCurrent and starts the widget screen that
 * shows it. The app-label cache is filled at app start off the main thread and refreshed by
 * AppIconLoader. It keeps labels only for non-system packages, and an entry disappears when its
 * package is removed.
 */
package com.yx.callshow.cool.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.yx.callshow.cool.AppTestBase;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.appwidget.WidgetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import app.appicon.cache.AppIconCache;
import app.appicon.cache.AppIconLoader;
import unnamed.WidgetAnimationListener;

public class AdsWidgetLabelTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetAnimationStoresTheWidgetAndOpensTheWidgetScreen() {
        // Animates 0 to 3 over 100 ms; idling 300 ms of looper time lets it finish, so the stored
        // value is the last one, 3.
        ValueAnimator animator = ValueAnimator.ofInt(0, 3).setDuration(100);
        animator.addUpdateListener(new WidgetAnimationListener(1, app));
        animator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(3, SPUtils.getInstance().getInt("widgetCurrent"));
        // The listener starts the activity from the application context, so the intent is read
        // from the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetActivity.class.getName(), intent.getComponent().getClassName());
        WidgetActivity screen = Robolectric.buildActivity(WidgetActivity.class, intent).setup().get();
        assertEquals("当前小组件：3", ((TextView) screen.findViewById(R.id.tv_widget_current)).getText().toString());
    }

    @Test
    public void labelCacheHoldsInstalledNonSystemApps() {
        // started by the app at its start, off the main thread
        long end = System.currentTimeMillis() + 5000;
        // The first fill runs on another thread, so this yields for up to five seconds instead of
        // idling the main looper.
        while (AppIconCache.getLabel(app.getPackageName()) == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertEquals("来电秀", AppIconCache.getLabel(app.getPackageName()));

        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(pkg("com.example.notes", "Notes", 0));
        pm.installPackage(pkg("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM));
        // Running the loader inline makes the refresh synchronous, so the packages just installed
        // can be read right away.
        new AppIconLoader(app).run();
        assertEquals("Notes", AppIconCache.getLabel("com.example.notes"));
        // FLAG_SYSTEM keeps a package out of the cache.
        assertNull(AppIconCache.getLabel("com.example.system"));

        pm.deletePackage("com.example.notes");
        // No reload runs here: removing the package alone must clear its entry.
        assertNull(AppIconCache.getLabel("com.example.notes"));
    }

    /**
     * nonLocalizedLabel gives the package manager a label to return without any resource lookup.
     */
    private static PackageInfo pkg(String name, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        return info;
    }
}
