package app.callshow.core.module.download;

/** A download's progress, as DownloadPaths.download reports it (from its own thread). */
public interface DownloadListener {
    void onStart(DownloadTask task);

    void onPrepare(DownloadTask task);

    void onDownloading(DownloadTask task);

    void onPause(DownloadTask task);

    void onCancel(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onError(DownloadTask task, int code);

    /** The file is on the device already; nothing is downloaded. */
    void onAlreadyDownload();
}
