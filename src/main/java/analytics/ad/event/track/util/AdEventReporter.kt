package analytics.ad.event.track.util

import app.cookie.ReportAStatusTask
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Reports an ad page's events to the server (RetrofitClient(3) "status"), in the background. */
object AdEventReporter {

    /**
     * adType 1 GDT / 2 Kuaishou; posId, posName and code name the ad position; reportType 3 click /
     * 4 close; desc a word for the event. A failed report is dropped (ReportAStatusTask).
     */
    @JvmStatic
    fun reportAdEvent(adType: Int, posId: Int, posName: String?, code: String?, reportType: Int, desc: String) {
        val headers = mapOf<String, Any?>(
            "packageName" to AppUtils.getAppPackageName(),
            "versionName" to AppUtils.getAppVersionName()
        )
        val map = mapOf<String, Any?>(
            "adType" to adType, "posId" to posId, "posName" to posName,
            "code" to code, "reportType" to reportType, "desc" to desc
        )
        CoroutineScope(Dispatchers.IO).launch {
            ReportAStatusTask(headers, map, posName, reportType).run()
        }
    }
}
