// Stand-in for the GDT (Tencent) ad SDK's MediaView (com.qq.e.ads.nativ), which no registry
// serves. Written for this project: the frame a video ad plays in, here a plain FrameLayout.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
