// Stand-in for the Kuaishou ad SDK's KsLoadManager (com.kwad.sdk.api), which no registry serves.
// Written for this project: it gives the content page for a scene and schema at once, and answers
// each native ad load, on the main thread, with one placeholder ad of the stand-in's own
// (KsNativeAd) through onNativeAdLoad.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public KsContentPage loadContentPageBySchema(KsScene scene, String schema) {
        return new KsContentPage(scene, schema);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd())));
    }
}
