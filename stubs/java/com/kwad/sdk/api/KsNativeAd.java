// Stand-in for the Kuaishou ad SDK's KsNativeAd (com.kwad.sdk.api), which no registry serves.
// Written for this project: the one placeholder native ad KsLoadManager.loadNativeAd loads, an
// app ad with the stand-in's own words and one image (a plain orange square as a data: URL).
// A tap on a registered view is an ad click (onAdClicked); nothing is downloaded (the download
// listener only hears onIdle) and no video plays (getVideoView gives an empty view). App details
// it does not have are null or 0.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }

    private static final String IMAGE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP4n2aMFTEMLQkADiBmAam92kMAAAAASUVORK5CYII=";

    KsNativeAd() {
    }

    public String getAppName() {
        return "Kuaishou ad (stand-in)";
    }

    public String getAdDescription() {
        return "A placeholder ad from the Kuaishou SDK stand-in";
    }

    public String getAppIconUrl() {
        return IMAGE;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(IMAGE));
    }

    /** 2: one image (1 is video, 3 several images). */
    public int getMaterialType() {
        return 2;
    }

    /** 1: an app download. */
    public int getInteractionType() {
        return 1;
    }

    public String getActionDescription() {
        return "Download (stand-in)";
    }

    public String getAppPackageName() {
        return null;
    }

    public String getAppVersion() {
        return null;
    }

    public String getCorporationName() {
        return null;
    }

    public long getAppPackageSize() {
        return 0;
    }

    public String getAppPrivacyUrl() {
        return null;
    }

    public String getPermissionInfo() {
        return null;
    }

    public float getAppScore() {
        return 0;
    }

    public String getAppDownloadCountDes() {
        return null;
    }

    /** Nothing is downloaded, so the app stays idle. */
    public void setDownloadListener(KsAppDownloadListener listener) {
        listener.onIdle();
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return new FrameLayout(context);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        listener.onAdShow(this);
    }
}
