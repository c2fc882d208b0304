// Stand-in for the Kuaishou ad SDK's KsAppDownloadListener (com.kwad.sdk.api), which no registry
// serves. Written for this project: the download callbacks of an app ad.
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
