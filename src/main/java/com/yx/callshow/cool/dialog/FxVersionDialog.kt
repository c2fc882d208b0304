/*
 * Runs an in-app update: it shows the offered version and its notes, downloads the APK from
 * downloadUrl through DownloadPaths when the update button is pressed, and opens the installer on
 * the file DownloadPaths.getVideoPath maps that URL to. Every view change made by the download
 * callbacks, and the install, are posted through ThreadUtils.runOnUiThread.
 */
package com.yx.callshow.cool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callshow.core.module.download.DownloadListener
import app.callshow.core.module.download.DownloadPaths
import app.callshow.core.module.download.DownloadTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.yx.callshow.cool.R

/**
 * A newer version: its number and notes; "update" downloads the APK and hands it to the installer.
 * A must-update ("1") version cannot be put off: no "later" button, no dismissing.
 */
class FxVersionDialog(
    context: Context,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: String
) : Dialog(context, R.style.CommonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fx_versions)
        // Only the exact text "1" forces the update, and any other value such as "0" leaves it
        // optional.
        val must = mustUpdate == "1"
        setCancelable(!must)
        findViewById<TextView>(R.id.tv_version_id).text = "V$versionId"
        findViewById<TextView>(R.id.tv_version_body).text = versionBody
        val later = findViewById<TextView>(R.id.tv_cancel)
        later.visibility = if (must) View.GONE else View.VISIBLE
        later.setOnClickListener { dismiss() }
        val update = findViewById<TextView>(R.id.tv_sure)
        update.setOnClickListener {
            // Disabled at once so repeated taps start no further downloads; only onError turns it
            // back on.
            update.isEnabled = false
            DownloadPaths.download(downloadUrl, object : DownloadListener {
                override fun onStart(task: DownloadTask) {}
                override fun onPrepare(task: DownloadTask) {}
                override fun onDownloading(task: DownloadTask?) {
                    // A null task or a null progress shows 0%.
                    val percent = task?.progress?.toInt() ?: 0
                    ThreadUtils.runOnUiThread { update.text = "$percent%" }
                }
                override fun onPause(task: DownloadTask) {}
                override fun onCancel(task: DownloadTask) {}
                // A finished download and a file already on disk both lead to install.
                override fun onCompleted(task: DownloadTask) = install()
                // On failure the button is enabled again with the retry text, so the next tap
                // restarts the download.
                override fun onError(task: DownloadTask, code: Int) {
                    ThreadUtils.runOnUiThread {
                        update.isEnabled = true
                        update.setText(R.string.mine_update_retry)
                    }
                }
                override fun onAlreadyDownload() = install()
            })
        }
    }

    private fun install() {
        ThreadUtils.runOnUiThread {
            // An optional update closes the dialog before the installer opens, while a forced one
            // stays up, not cancelable, with its button still disabled.
            if (mustUpdate != "1") dismiss()
            AppUtils.installApp(DownloadPaths.getVideoPath(downloadUrl))
        }
    }
}
