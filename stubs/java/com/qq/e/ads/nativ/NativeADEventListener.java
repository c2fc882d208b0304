// Stand-in for the GDT (Tencent) ad SDK's NativeADEventListener (com.qq.e.ads.nativ), which no
// registry serves. Written for this project: the callbacks the native ad pages implement.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
