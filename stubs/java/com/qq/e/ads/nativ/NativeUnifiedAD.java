// Stand-in for the GDT (Tencent) ad SDK's NativeUnifiedAD (com.qq.e.ads.nativ), which no registry
// serves. Written for this project: loadData answers each load, on the main thread, with one
// placeholder ad of the stand-in's own (NativeUnifiedADData) through onADLoaded, whatever the
// position and count.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData())));
    }
}
