package app.callshow.core.module.download;

import java.io.File;

/** One download: its URL, its file and how much has arrived. */
public class DownloadTask {
    public final String url;
    public final File file;
    long total = -1;
    long done;

    DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    /** Percent done, 0 to 100 (0 while the size is unknown). */
    public float getProgress() {
        return total > 0 ? done * 100f / total : 0f;
    }
}
