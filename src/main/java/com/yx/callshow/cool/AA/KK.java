package com.yx.callshow.cool.AA;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.yx.callshow.cool.R;
import com.yx.callshow.cool.api.RetrofitClient;
import com.yx.callshow.cool.app.MyApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The ad configuration: the ad switch (a stored setting, off by default), the ad of each
 * position, and the native ads loaded for the ad pages (getA for the GDT pages, getKsA for
 * KCActivity).
 */
public class KK {
    /** The setting that holds the ad switch. */
    public static final String SHOW_A2 = "isShowA2";

    private static final KK INSTANCE = new KK();

    private final Map<String, AResponse> responses = new HashMap<>();
    private NativeUnifiedADData a;
    private KsNativeAd ksA;

    {
        responses.put(KP.CALL_SHOW_FULL_VIDEO, new AResponse(KP.CALL_SHOW_FULL_VIDEO));
        responses.put(KP.MINE_TOP_BANNER, new AResponse(KP.MINE_TOP_BANNER, AResponse.GDT, 1, 2, "gdt_" + KP.MINE_TOP_BANNER));
    }

    public static KK getInstance() {
        return INSTANCE;
    }

    public boolean isShowA2() {
        return SPUtils.getInstance().getBoolean(SHOW_A2, false);
    }

    /** The ad for a position (KP); null while the ad switch is off. */
    public AResponse getAResponse(String position) {
        if (!isShowA2()) {
            return null;
        }
        return responses.get(position);
    }

    /** The GDT native ad loaded for the Custom pages, or null. */
    public NativeUnifiedADData getA() {
        return a;
    }

    public void setA(NativeUnifiedADData a) {
        this.a = a;
    }

    /** The Kuaishou native ad loaded for KCActivity, or null. */
    public KsNativeAd getKsA() {
        return ksA;
    }

    public void setKsA(KsNativeAd ksA) {
        this.ksA = ksA;
    }

    /** Loads the native ad of a response from its SDK and holds it for the ad page. */
    public void loadA(AResponse response) {
        if (response.adType == AResponse.KS) {
            setKsA(newKsA());
        } else {
            setA(newA());
        }
    }

    /** A GDT native ad: the stand-in SDK's ad carries the app's placeholder words and image. */
    public NativeUnifiedADData newA() {
        Context context = MyApplication.Companion.getContext();
        return new NativeUnifiedADData(context.getString(R.string.a_title), context.getString(R.string.a_desc),
                imageUrl(), imageUrl(), 1);
    }

    /** A Kuaishou native ad (one image, app download), from the stand-in SDK like newA. */
    public KsNativeAd newKsA() {
        Context context = MyApplication.Companion.getContext();
        return new KsNativeAd(context.getString(R.string.a_title), context.getString(R.string.a_desc), imageUrl(),
                Collections.singletonList(new KsImage(imageUrl())), 2, 1, context.getString(R.string.a_action));
    }

    /** The placeholder ad image on the app's server. */
    private static String imageUrl() {
        return SPUtils.getInstance().getString(RetrofitClient.SERVER_URL,
                MyApplication.Companion.getContext().getString(R.string.server_url)) + "media/c1.png";
    }
}
