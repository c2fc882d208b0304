// Stand-in for the GDT (Tencent) ad SDK's NativeUnifiedADData (com.qq.e.ads.nativ), which no
// registry serves. Written for this project: one loaded native ad with plain values given by
// whoever makes it. A tap on a view bound by bindAdToView is an ad click (onADClicked); the
// video of a video ad is not played.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imgUrl;
    private final int adPatternType;
    private NativeADEventListener eventListener;

    /** adPatternType: 1 one image, 2 video, 4 small image. */
    public NativeUnifiedADData(String title, String desc, String iconUrl, String imgUrl, int adPatternType) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.adPatternType = adPatternType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAdPatternType() {
        return adPatternType;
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
