package com.yx.callshow.cool.AA;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad configuration: the ad switch (a stored setting, off by default), the ad of each
 * position, and the native ads loaded for the ad pages (getA for the GDT pages, getKsA for
 * KCActivity).
 */
public class AdConfig {
    /** The setting that holds the ad switch. */
    public static final String SHOW_A2 = "isShowA2";

    private static final AdConfig INSTANCE = new AdConfig();

    private final Map<String, AResponse> responses = new HashMap<>();
    private NativeUnifiedADData gdtAd;
    private KsNativeAd ksAd;

    {
        responses.put(AdPosition.CALL_SHOW_FULL_VIDEO, new AResponse(AdPosition.CALL_SHOW_FULL_VIDEO));
        responses.put(AdPosition.MINE_TOP_BANNER, new AResponse(AdPosition.MINE_TOP_BANNER, AResponse.GDT, 1, 2, "gdt_" + AdPosition.MINE_TOP_BANNER));
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public boolean isShowA2() {
        return SPUtils.getInstance().getBoolean(SHOW_A2, false);
    }

    /** The ad for a position (AdPosition); null while the ad switch is off. */
    public AResponse getAResponse(String position) {
        if (!isShowA2()) {
            return null;
        }
        return responses.get(position);
    }

    /** The GDT native ad loaded for the Custom pages, or null. */
    public NativeUnifiedADData getA() {
        return gdtAd;
    }

    /** The Kuaishou native ad loaded for KCActivity, or null. */
    public KsNativeAd getKsA() {
        return ksAd;
    }

    /** Told by loadA whether the ad of a response has loaded (getA / getKsA hold it) or none came. */
    public interface ALoadListener {
        void onALoad(AResponse response, boolean loaded);
    }

    /** Loads the native ad of a response from its SDK; the SDK answers on the main thread. */
    public void loadA(Context context, AResponse response, ALoadListener listener) {
        ALoad load = new ALoad(response, listener);
        if (response.adType == AResponse.KS) {
            KsAdSDK.getLoadManager().loadNativeAd(new KsScene.Builder(response.posId).build(), load);
        } else {
            new NativeUnifiedAD(context, String.valueOf(response.posId), load).loadData(1);
        }
    }

    /** An SDK's answer to loadA: holds the first ad loaded (null when none came) and tells the listener. */
    public static class ALoad implements NativeADUnifiedListener, KsLoadManager.NativeAdListener {
        private final AResponse response;
        private final ALoadListener listener;

        public ALoad(AResponse response, ALoadListener listener) {
            this.response = response;
            this.listener = listener;
        }

        @Override
        public void onADLoaded(List<NativeUnifiedADData> ads) {
            INSTANCE.gdtAd = ads == null || ads.isEmpty() ? null : ads.get(0);
            listener.onALoad(response, INSTANCE.gdtAd != null);
        }

        @Override
        public void onNoAD(AdError error) {
            onADLoaded(null);
        }

        @Override
        public void onNativeAdLoad(List<KsNativeAd> ads) {
            INSTANCE.ksAd = ads == null || ads.isEmpty() ? null : ads.get(0);
            listener.onALoad(response, INSTANCE.ksAd != null);
        }

        @Override
        public void onError(int code, String msg) {
            onNativeAdLoad(null);
        }
    }
}
