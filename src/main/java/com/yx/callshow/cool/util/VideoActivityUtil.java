package com.yx.callshow.cool.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The ad pages open now, so that AdNavigator.finishA can close them together. */
public class VideoActivityUtil {
    private static final VideoActivityUtil INSTANCE = new VideoActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static VideoActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Finishes every page added, and forgets them. */
    public void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
