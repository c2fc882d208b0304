package com.yx.callshow.cool.ui.ring

import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.os.Environment
import android.provider.MediaStore
import app.callshow.core.module.download.DownloadPaths
import java.io.File

/** Makes downloaded audio the phone's default ringtone. */
object RingSetUtil {

    interface Listener {
        fun onSuccess()
    }

    /**
     * The local audio of the URL (the track extracted from its video, else the downloaded file
     * itself) is copied into the MediaStore as a ringtone and becomes the default one. Nothing happens
     * when no local audio is there.
     */
    fun setDefaultRing(context: Context?, url: String?, title: String?, singer: String?, listener: Listener) {
        if (context == null) return
        val file = listOf(DownloadPaths.getAudioPath(url), DownloadPaths.getVideoPath(url))
            .map { File(it) }.firstOrNull { it.exists() } ?: return
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES + "/")
            put(MediaStore.MediaColumns.TITLE, title ?: file.name)
            put(MediaStore.Audio.AudioColumns.ARTIST, singer)
            put(MediaStore.MediaColumns.MIME_TYPE, if (file.name.endsWith(".mp3")) "audio/mpeg" else "audio/mp4")
            put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
        }
        val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return
        // The media store takes no file path (_data) from apps: the audio is copied into its entry
        context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
        listener.onSuccess()
    }
}
