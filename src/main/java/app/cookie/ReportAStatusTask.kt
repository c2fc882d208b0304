/*
 * Posts an ad status report with the given headers and body through RetrofitClient(3). It then
 * logs the position name, report type and response. Any exception is caught and dropped, so a
 * failed report never reaches the caller.
 */
package app.cookie

import android.util.Log
import com.yx.callshow.cool.api.RetrofitClient

class ReportAStatusTask(
    private val headers: Map<String, Any?>,
    private val map: Map<String, Any?>,
    private val avPositionName: String?,
    private val reportType: Int?,
) {

    suspend fun run() {
        try {
            val retrofitClient = RetrofitClient(3)
            val postAStatus = retrofitClient.service.postAStatus(headers, map)
            Log.i(
                "广告上报", "avPositionName=$avPositionName reportType=$reportType " +
                        "postAStatus=${postAStatus.toString()}"
            )
        } catch (e: Exception) {
        }
    }
}
