package com.yx.callshow.cool.AA;

/**
 * The ad configured for one position (AdPosition): which SDK serves it (adType), the page style of a GDT
 * native ad, and the ids its events are reported with (pos_id, pos_name = the position, code).
 */
public class AResponse {
    /** adType: the GDT (Tencent) SDK. */
    public static final int GDT = 1;
    /** adType: the Kuaishou SDK. */
    public static final int KS = 2;

    public final String position;
    public final int adType;
    /** The GDT native page: 1 Custom1Activity, 2 Custom2Activity, 3 Custom3Activity. */
    public final int style;
    public final int posId;
    public final String code;

    public AResponse(String position) {
        this(position, GDT, 1, 1, "gdt_" + position);
    }

    public AResponse(String position, int adType, int style, int posId, String code) {
        this.position = position;
        this.adType = adType;
        this.style = style;
        this.posId = posId;
        this.code = code;
    }
}
