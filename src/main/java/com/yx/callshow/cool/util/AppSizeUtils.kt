package com.yx.callshow.cool.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.Locale

/** The app's cache size and clearing, and the version compare of the update check. */
class AppSizeUtils {
    companion object {

        /** The size of the app's cache dirs, e.g. "0.00B", "12.50KB", "3.20MB". */
        fun getCacheSize(context: Context): String {
            var size = 0L
            for (dir in cacheDirs(context)) size += sizeOf(dir)
            var value = size.toDouble()
            val units = arrayOf("B", "KB", "MB", "GB")
            var unit = 0
            while (value >= 1024 && unit < units.size - 1) {
                value /= 1024
                unit++
            }
            return String.format(Locale.US, "%.2f%s", value, units[unit])
        }

        /** Deletes everything in the app's cache dirs. */
        fun clearCache(context: Context) {
            for (dir in cacheDirs(context)) {
                dir.listFiles()?.forEach { it.deleteRecursively() }
            }
        }

        /** Whether the remote dotted version is newer than the current one ("1.0.0" < "1.0.10"). */
        fun isUpdata(current: String, remote: String): Boolean {
            val a = current.split(".")
            val b = remote.split(".")
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                if (x != y) return y > x
            }
            return false
        }

        private fun cacheDirs(context: Context): List<File> {
            val dirs = mutableListOf(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir?.let { dirs.add(it) }
            }
            return dirs
        }

        private fun sizeOf(file: File): Long =
            if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
    }
}
