/*
 * The keys under which AdConfig stores each position's AResponse.
 */
package com.yx.callshow.cool.AA;

/** Ad positions. */
public final class AdPosition {
    public static final String CALL_SHOW_FULL_VIDEO = "call_show_full_video";
    public static final String MINE_TOP_BANNER = "mine_top_banner";

    private AdPosition() {
    }
}
