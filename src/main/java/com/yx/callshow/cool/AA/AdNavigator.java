package com.yx.callshow.cool.AA;

import android.app.Activity;

import com.yx.callshow.cool.util.VideoActivityUtil;

/** Ad page navigation. */
public class AdNavigator {
    /** Closes every ad page open (VideoActivityUtil), the one given among them. */
    public static void finishA(Activity activity) {
        VideoActivityUtil.getInstance().finishAll();
    }
}
