package com.yx.callshow.cool.AA;

/** The ad configured for one position (KP). */
public class AResponse {
    public final String position;

    public AResponse(String position) {
        this.position = position;
    }
}
