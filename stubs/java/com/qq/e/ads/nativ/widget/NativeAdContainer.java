// Stand-in for the GDT (Tencent) ad SDK's NativeAdContainer (com.qq.e.ads.nativ.widget), which
// no registry serves. Written for this project: the frame around a native ad, a plain FrameLayout.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
