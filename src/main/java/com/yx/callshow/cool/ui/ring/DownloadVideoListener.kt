/*
 * Mirrors a download's lifecycle on the ring fragment's screen. The ll_download layout appears
 * when a task starts, and tv_load_percent shows progress while it runs. The layout is hidden again
 * on pause, cancel, error or completion. View work is posted with ThreadUtils.runOnUiThread, so it
 * runs on the main thread whatever thread a callback arrives on. Both completion and an already
 * downloaded file end in fragment.toRing().
 */
package com.yx.callshow.cool.ui.ring

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.yx.callshow.cool.R
import com.yx.callshow.cool.util.isInternetAvailable
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import app.callshow.core.module.download.DownloadListener

/**
 * Every callback except onPrepare and onAlreadyDownload reads fragment.view with !!, so the
 * fragment's view must exist whenever one of them fires.
 */
class DownloadVideoListener(private val fragment: RingFragment): DownloadListener {

    override fun onStart(task: app.callshow.core.module.download.DownloadTask) {
        LogUtils.d("download onStart")
        ThreadUtils.runOnUiThread {
            val downloadLayout = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            downloadLayout.visibility = View.VISIBLE
        }
    }

    override fun onAlreadyDownload() {
        LogUtils.d("download onAlreadyDownload")
        // Calls toRing directly on the calling thread and leaves the download layout as it is.
        fragment.toRing()
    }

    override fun onPrepare(task: app.callshow.core.module.download.DownloadTask) {
        LogUtils.d("download onPrepare")
    }

    override fun onPause(task: app.callshow.core.module.download.DownloadTask) {
        LogUtils.d("download onPause")
        ThreadUtils.runOnUiThread {
            val downloadLayout = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            downloadLayout.visibility = View.GONE
        }
    }

    override fun onCompleted(task: app.callshow.core.module.download.DownloadTask) {
        LogUtils.d("download onCompleted")
        ThreadUtils.runOnUiThread {
            val downloadLayout = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            downloadLayout.visibility = View.GONE
            // Hiding the layout and handing off share one posted block, so the layout is already
            // gone when toRing runs.
            fragment.toRing()
        }
    }

    override fun onCancel(task: app.callshow.core.module.download.DownloadTask) {
        LogUtils.d("download onCancel")
        ThreadUtils.runOnUiThread {
            val downloadLayout = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            downloadLayout.visibility = View.GONE
        }
    }

    override fun onDownloading(task: app.callshow.core.module.download.DownloadTask?) {
        LogUtils.d("download onDownloading")
        ThreadUtils.runOnUiThread {
            // The label shows progress as a whole number, because toInt drops any fraction; a
            // progress of 42.7 reads 42%.
            val percentView = fragment.view!!.findViewById<TextView>(R.id.tv_load_percent)
            // If task is null, the label reads "null%".
            percentView.text = "${task?.progress?.toInt()}%"
        }
    }

    override fun onError(task: app.callshow.core.module.download.DownloadTask, code: Int) {
        LogUtils.d("download onError")
        ThreadUtils.runOnUiThread {
            // The error code is not used. A toast appears only when no connection is available,
            // and the layout is hidden in every case.
            if (!isInternetAvailable()) {
                Toast.makeText(fragment.activity!!, "网络连接异常！", Toast.LENGTH_LONG)
                    .show()
            }
            val downloadLayout = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            downloadLayout.visibility = View.GONE
        }
    }
}
