// Stand-in for the GDT (Tencent) ad SDK's NativeUnifiedADData (com.qq.e.ads.nativ), which no
// registry serves. Written for this project: the one placeholder native ad NativeUnifiedAD loads,
// with the stand-in's own words and image (a plain blue square as a data: URL), one image, no
// video. A tap on a view bound by bindAdToView is an ad click (onADClicked).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {
    private static final String IMAGE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mMwnvkfK2IYWhIAo1xywQnsJsYAAAAASUVORK5CYII=";
    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    public String getTitle() {
        return "GDT ad (stand-in)";
    }

    public String getDesc() {
        return "A placeholder ad from the GDT SDK stand-in";
    }

    public String getIconUrl() {
        return IMAGE;
    }

    public String getImgUrl() {
        return IMAGE;
    }

    /** 1: one image. */
    public int getAdPatternType() {
        return 1;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> customClickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }
}
