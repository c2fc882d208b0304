/*
 * Reacts to a video download's lifecycle for VideoListActivity. The callbacks post their view
 * changes to the UI thread: while the download runs, the back button is disabled and the progress
 * panel shows a percentage, and pause, cancel, error or completion restore both. On completion it
 * also copies the downloaded video's audio track, unchanged, into a separate MPEG-4 file at the
 * audio path for the current video's URL. It then calls showAfterCheck if that succeeded and shows
 * a failure toast otherwise. When the file was already downloaded, showAfterCheck runs at once
 * with no extraction.
 */
package app.callshow.ui;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yx.callshow.cool.R;
import com.yx.callshow.cool.phonecall.VideoListActivity;
import com.yx.callshow.cool.util.NetworkUtilsKt;

import app.callshow.core.module.download.DownloadListener;
import app.callshow.core.module.download.DownloadPaths;
import app.callshow.core.module.download.DownloadTask;
import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Holds one activity and looks up its views through _$_findCachedViewById. The Intrinsics checks
 * throw if a looked-up view is null.
 */
public final class VideoDownloadCallback implements DownloadListener {

    public final VideoListActivity activity;

    public VideoDownloadCallback(VideoListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart(DownloadTask downloadTask) {
        LogUtils.d("download onStart");

        // View work is posted with runOnUiThread, so it runs on the main thread whatever thread
        // reports the event.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LinearLayout ll_back = (LinearLayout) activity._$_findCachedViewById(R.id.ll_back);
                Intrinsics.checkNotNullExpressionValue(ll_back, "ll_back");
                // Back stays disabled while a download is under way, and pause, cancel, error and
                // completion enable it again.
                ll_back.setEnabled(false);
                LinearLayout ll_download = (LinearLayout) activity._$_findCachedViewById(R.id.ll_download);
                Intrinsics.checkNotNullExpressionValue(ll_download, "ll_download");
                ll_download.setVisibility(View.VISIBLE);

            }
        });


    }

    @Override
    public void onPrepare(DownloadTask downloadTask) {
        LogUtils.d("download onPrepare");
    }

    @Override
    public void onDownloading(DownloadTask downloadTask) {
        LogUtils.d("download onDownloading");


        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LinearLayout ll_back = (LinearLayout) activity._$_findCachedViewById(R.id.ll_back);
                Intrinsics.checkNotNullExpressionValue(ll_back, "ll_back");
                ll_back.setEnabled(false);
                TextView tv_load_percent = (TextView) activity._$_findCachedViewById(R.id.tv_load_percent);
                Intrinsics.checkNotNullExpressionValue(tv_load_percent, "tv_load_percent");
                // The progress is cast to int, so a fractional value such as 42.7 shows as 42%.
                // With a null task the text becomes null%.
                tv_load_percent.setText((downloadTask != null ? Integer.valueOf((int) downloadTask.getProgress()) : null) + "%");

            }
        });

    }

    @Override
    public void onPause(DownloadTask downloadTask) {
        LogUtils.d("download onPause");

        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LinearLayout ll_back = (LinearLayout) activity._$_findCachedViewById(R.id.ll_back);
                Intrinsics.checkNotNullExpressionValue(ll_back, "ll_back");
                // Pause restores the same state as cancel, error and completion: back is enabled
                // and the download panel is hidden.
                ll_back.setEnabled(true);
                LinearLayout ll_download = (LinearLayout) activity._$_findCachedViewById(R.id.ll_download);
                Intrinsics.checkNotNullExpressionValue(ll_download, "ll_download");
                ll_download.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void onCancel(DownloadTask downloadTask) {
        LogUtils.d("download onCancel");

        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LinearLayout ll_back = (LinearLayout) activity._$_findCachedViewById(R.id.ll_back);
                Intrinsics.checkNotNullExpressionValue(ll_back, "ll_back");
                ll_back.setEnabled(true);
                LinearLayout ll_download = (LinearLayout) activity._$_findCachedViewById(R.id.ll_download);
                Intrinsics.checkNotNullExpressionValue(ll_download, "ll_download");
                ll_download.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void onCompleted(DownloadTask downloadTask) {
        LogUtils.d("download onCompleted");
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LinearLayout ll_back = (LinearLayout) activity._$_findCachedViewById(R.id.ll_back);
                Intrinsics.checkNotNullExpressionValue(ll_back, "ll_back");
                ll_back.setEnabled(true);
                LinearLayout ll_download = (LinearLayout) activity._$_findCachedViewById(R.id.ll_download);
                Intrinsics.checkNotNullExpressionValue(ll_download, "ll_download");
                ll_download.setVisibility(View.GONE);


                // Both paths come from the current video's URL. With no current video, null is
                // passed to DownloadPaths.
                String videoPath = DownloadPaths.getVideoPath(activity.getCurrentVideo() != null ? activity.getCurrentVideo().getUrl() : null);
                String musicPath = DownloadPaths.getAudioPath(activity.getCurrentVideo() != null ? activity.getCurrentVideo().getUrl() : null);

                // Set to true only after the muxer has been stopped and released. It decides
                // between showAfterCheck and the failure toast.
                Boolean extracted=false;
                int audioIndex = 0;
                MediaFormat audioFormat = null;
                File srcVideoFile = new File(videoPath);
                MediaExtractor extractorByVideo = new MediaExtractor();
                try {
                    // A failed setDataSource is only logged, and the code goes on to read tracks
                    // from the extractor as it is.
                    extractorByVideo.setDataSource(srcVideoFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int trackCount = extractorByVideo.getTrackCount();
                // The scan keeps the last track whose MIME type starts with audio. With audio
                // tracks at indices 1 and 2, index 2 is copied.
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat trackFormat = extractorByVideo.getTrackFormat(i);
                    String itemMime = trackFormat.getString(MediaFormat.KEY_MIME);
                    Intrinsics.checkNotNullExpressionValue(itemMime, "itemMime");
                    if (itemMime.startsWith("audio")) {
                        audioIndex = i;
                        audioFormat = trackFormat;
                    }
                }

                File audioFile = new File(musicPath);

                // An existing audio file is deleted so that the muxer writes a fresh one. A
                // missing file gets its parent directories and an empty file created.
                if (audioFile.exists()) {
                    audioFile.delete();
                } else {
                    audioFile.getParentFile().mkdirs();
                    try {
                        audioFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                // Only IOException, including FileNotFoundException, is caught here. Other
                // exceptions leave the runnable. A video with no audio track fails here too.
                try {
                    if (audioFormat == null) throw new IOException("no audio track");
                    // getInteger throws when the format lacks KEY_MAX_INPUT_SIZE, and that
                    // exception is not an IOException.
                    int maxBufferSize = audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                    ByteBuffer mByteBuffer = ByteBuffer.allocate(maxBufferSize);

                    //切换到音频信道
                    extractorByVideo.selectTrack(audioIndex);
                    //选择音频信道的格式
                    MediaFormat mediaFormat = extractorByVideo.getTrackFormat(audioIndex);
                    if (!audioFile.exists()) {
                        if (!audioFile.getParentFile().exists()) {
                            audioFile.getParentFile().mkdirs();
                        }
                        if (audioFile.createNewFile() == false) {
                            Log.e("Mp4Separater", "音频文件创建失败");
                        }
                    }
                    //创建写入音频信道使用的对象
                    MediaMuxer mediaMuxer = new MediaMuxer(musicPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    //写入音频信道
                    int writeAudioIndex = mediaMuxer.addTrack(mediaFormat);
                    //开始合成
                    mediaMuxer.start();

                    // One fixed buffer of 512,000 bytes is reused for every sample read below.
                    ByteBuffer byteBuffer = ByteBuffer.allocate(512 * 1000);
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

                    extractorByVideo.readSampleData(byteBuffer, 0);
                    // A sample is skipped only when its flags equal SAMPLE_FLAG_SYNC exactly. The
                    // timing pair below therefore starts at the first or the second sample.
                    if (extractorByVideo.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                        extractorByVideo.advance();
                    }
                    extractorByVideo.readSampleData(byteBuffer, 0);
                    long firstSampleTime = extractorByVideo.getSampleTime();
                    extractorByVideo.advance();
                    extractorByVideo.readSampleData(byteBuffer, 0);
                    // With sample times of 23219 and 46439 µs, the step is 23220 µs. Math.abs
                    // keeps the step positive if the second time is the earlier one.
                    long secondSampleTime = extractorByVideo.getSampleTime();
                    //相邻两个采样的时间间隔，作为每次写入时间戳的增量
                    long presentationTimeUs = Math.abs(secondSampleTime - firstSampleTime);

                    // Keep this after the timing reads. The copy loop then starts again from the
                    // first sample.
                    extractorByVideo.unselectTrack(audioIndex);
                    extractorByVideo.selectTrack(audioIndex);
                    extractorByVideo.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);

                    while (true) {
                        // A negative size means there are no more samples, and that ends the copy.
                        int readVideoSampleSize = extractorByVideo.readSampleData(byteBuffer, 0);
                        if (readVideoSampleSize < 0) {
                            break;
                        }
                        // The source sample's flags are carried over, so sync markers reach the
                        // output.
                        info.flags = extractorByVideo.getSampleFlags();
                        // Advancing before the write is harmless because byteBuffer still holds
                        // the sample just read.
                        extractorByVideo.advance();
                        info.size = readVideoSampleSize;
                        info.offset = 0;
                        // Timestamps are built here, not taken from getSampleTime. info starts at
                        // 0, so with a 23220 µs step the first sample is written at 23220, the
                        // second at 46440, and so on.
                        info.presentationTimeUs += presentationTimeUs;
                        mediaMuxer.writeSampleData(writeAudioIndex, byteBuffer, info);
                    }
                    //合成完毕释放资源
                    mediaMuxer.stop();
                    mediaMuxer.release();
                    extractorByVideo.release();
                    Log.e("Mp4Separater", "提取成功");
                    extracted=true;

                } catch (FileNotFoundException e) {
                    Log.e("Mp4Separater", "separate: 错误原因=" + e);
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.e("Mp4Separater", "separate: 222错误原因=" + e);
                    e.printStackTrace();
                }
                // Reached after success and after a caught IOException, so the extractor is
                // released on the failure path too.
                extractorByVideo.release();

                if (extracted){
                    VideoListActivity.showAfterCheck(activity);

                }else
                    Toast.makeText(activity, "视频处理失败！", Toast.LENGTH_LONG).show();

            }
        });


    }




    @Override
    public void onError(DownloadTask downloadTask, int i) {
        LogUtils.d("download onError");

        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The network toast appears only when the connection is down, and the views are
                // restored either way.
                if (!(NetworkUtilsKt.isInternetAvailable())) {
                    Toast.makeText(activity, "网络连接异常！", Toast.LENGTH_LONG).show();
                }

                LinearLayout ll_back = (LinearLayout) activity._$_findCachedViewById(R.id.ll_back);
                Intrinsics.checkNotNullExpressionValue(ll_back, "ll_back");
                ll_back.setEnabled(true);
                LinearLayout ll_download = (LinearLayout) activity._$_findCachedViewById(R.id.ll_download);
                Intrinsics.checkNotNullExpressionValue(ll_download, "ll_download");
                ll_download.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onAlreadyDownload() {
        LogUtils.d("download onAlreadyDownload");

        // Already downloaded: goes straight to showAfterCheck on the calling thread, with no audio
        // extraction.
        VideoListActivity.showAfterCheck(activity);
    }

}
