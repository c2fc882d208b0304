package app.callshow.core.module.download;

import com.yx.callshow.cool.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads media into the app's files, one file per URL, and names the local paths: the file
 * downloaded for a URL, and the audio track extracted from a downloaded video.
 */
public final class DownloadPaths {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The URLs being downloaded: a second request for one of them is dropped. */
    private static final Set<String> RUNNING = ConcurrentHashMap.newKeySet();

    private DownloadPaths() {
    }

    /** The local file of a URL's download (whether or not it has been downloaded). */
    public static String getVideoPath(String url) {
        return new File(dir("download"), name(url) + extension(url)).getPath();
    }

    /** The local file of the audio track taken from the URL's video. */
    public static String getAudioPath(String url) {
        return new File(dir("audio"), name(url) + ".m4a").getPath();
    }

    /**
     * Downloads the URL on a background thread, reporting to the listener. A request for a URL
     * already downloading is dropped (the caller asks once per permission).
     */
    public static void download(String url, DownloadListener listener) {
        final File file = new File(getVideoPath(url));
        final DownloadTask task = new DownloadTask(url, file);
        if (file.exists()) {
            listener.onAlreadyDownload();
            return;
        }
        if (!RUNNING.add(String.valueOf(url))) {
            return;
        }
        listener.onStart(task);
        new Thread(() -> {
            File part = new File(file.getPath() + ".part");
            try {
                listener.onPrepare(task);
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        listener.onError(task, response.code());
                        return;
                    }
                    task.total = response.body().contentLength();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            task.done += n;
                            listener.onDownloading(task);
                        }
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
                listener.onCompleted(task);
            } catch (IOException | RuntimeException e) {
                part.delete();
                listener.onError(task, -1);
            } finally {
                RUNNING.remove(String.valueOf(url));
            }
        }).start();
    }

    private static File dir(String name) {
        File dir = new File(MyApplication.Companion.getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    private static String name(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String extension(String url) {
        String path = url == null ? "" : url.replaceAll("[?#].*", "");
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }
}
