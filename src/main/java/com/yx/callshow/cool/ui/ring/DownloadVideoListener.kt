package com.yx.callshow.cool.ui.ring

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.yx.callshow.cool.R
import com.yx.callshow.cool.util.isInternetAvailable
import d.d.a.a.f_2
import d.d.a.a.l_2
import d.s.a.a.d.g_2

/**
 * Mirrors a download's state onto the fragment's ll_download panel. Every callback except
 * onAlreadyDownload and onPrepare needs fragment.view to be non-null.
 */
class DownloadVideoListener(private val fragment: RingFragment): g_2 {

    override fun onStart(task: d.s.a.a.d.f_2) {
        f_2.a("download onStart")
        l_2.a {
            val stringStar = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            stringStar.visibility = View.VISIBLE
        }
    }

    /**
     * A file that is already present skips the panel and goes straight to toRing.
     */
    override fun onAlreadyDownload() {
        f_2.a("download onAlreadyDownload")
        fragment.toRing()
    }

    override fun onPrepare(task: d.s.a.a.d.f_2) {
        f_2.a("download onPrepare")
    }

    override fun onPause(task: d.s.a.a.d.f_2) {
        f_2.a("download onPause")
        l_2.a {
            val stringStar = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            stringStar.visibility = View.GONE
        }
    }

    override fun onCompleted(task: d.s.a.a.d.f_2) {
        f_2.a("download onCompleted")
        l_2.a {
            val stringStar = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            stringStar.visibility = View.GONE
            // toRing runs only after the panel is hidden, inside the same block.
            fragment.toRing()
        }
    }

    override fun onCancel(task: d.s.a.a.d.f_2) {
        f_2.a("download onCancel")
        l_2.a {
            val stringStar = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            stringStar.visibility = View.GONE
        }
    }

    override fun onDownloading(task: d.s.a.a.d.f_2?) {
        f_2.a("download onDownloading")
        l_2.a {
            val lp = fragment.view!!.findViewById<TextView>(R.id.tv_load_percent)
            // If task or a() is null, the label reads "null%".
            lp.text = "${task?.a()?.toInt()}%"
        }
    }

    override fun onError(task: d.s.a.a.d.f_2, code: Int) {
        f_2.a("download onError")
        l_2.a {
            // The toast is shown only when there is no connectivity. Other errors just hide the
            // panel, and code is never read.
            if (!isInternetAvailable()) {
                Toast.makeText(fragment.activity!!, "网络连接异常！", Toast.LENGTH_LONG)
                    .show()
            }
            val stringStar = fragment.view!!.findViewById<LinearLayout>(R.id.ll_download)
            stringStar.visibility = View.GONE
        }
    }
}
