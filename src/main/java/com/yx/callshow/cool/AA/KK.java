package com.yx.callshow.cool.AA;

import com.blankj.utilcode.util.SPUtils;

/**
 * The ad configuration: the ad switch (a stored setting, off by default) and the ad of each
 * position.
 */
public class KK {
    /** The setting that holds the ad switch. */
    public static final String SHOW_A2 = "isShowA2";

    private static final KK INSTANCE = new KK();

    public static KK getInstance() {
        return INSTANCE;
    }

    public boolean isShowA2() {
        return SPUtils.getInstance().getBoolean(SHOW_A2, false);
    }

    /** The ad for a position (KP). */
    public AResponse getAResponse(String position) {
        return new AResponse(position);
    }
}
