/*
 * Sends the activity's phoneNumber to a lookup service. When the response has data, it writes
 * province and city, then a space and sp, into tv_call_loc. Any exception, including a null
 * phoneNumber, is swallowed, so the view keeps its old text.
 */
package app.callshow.ui

import android.widget.TextView
import com.yx.callshow.cool.R
import com.yx.callshow.cool.api.RetrofitClient
import com.yx.callshow.cool.phonecall.PhoneCallActivity

class PhoneAddressTask(private val activity: PhoneCallActivity) {

    suspend fun run() {

        try {

            val json = HashMap<String, Any>()
            json.put("number", activity.phoneNumber!!)

            val retrofitClient = RetrofitClient(5)
            val phoneAddreess = retrofitClient.service.getPhoneAddreess(json)

            if (phoneAddreess.data != null) {
                activity.findViewById<TextView>(R.id.tv_call_loc).text =
                    (phoneAddreess.data?.province + phoneAddreess.data?.city
                            + " " + phoneAddreess.data?.sp)
            }
        } catch (e: Exception) {
        }
    }
}
