// Stand-in for the Kuaishou ad SDK's KsNativeAd (com.kwad.sdk.api), which no registry serves.
// Written for this project: one loaded native ad with plain values given by whoever makes it.
// A tap on a registered view is an ad click (onAdClicked); nothing is downloaded (the download
// listener only hears onIdle) and no video plays (getVideoView gives an empty view). App details
// it does not have are null or 0.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

    private final String appName;
    private final String adDescription;
    private final String appIconUrl;
    private final List<KsImage> imageList;
    private final int materialType;
    private final int interactionType;
    private final String actionDescription;

    /** materialType: 1 video, 2 one image, 3 several images; interactionType 1 = app download. */
    public KsNativeAd(String appName, String adDescription, String appIconUrl, List<KsImage> imageList,
                      int materialType, int interactionType, String actionDescription) {
        this.appName = appName;
        this.adDescription = adDescription;
        this.appIconUrl = appIconUrl;
        this.imageList = imageList;
        this.materialType = materialType;
        this.interactionType = interactionType;
        this.actionDescription = actionDescription;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public List<KsImage> getImageList() {
        return imageList;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getActionDescription() {
        return actionDescription;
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
