// Stand-in for the GDT (Tencent) ad SDK's NativeADUnifiedListener (com.qq.e.ads.nativ), which no
// registry serves. Written for this project: the answer to NativeUnifiedAD.loadData.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
