/*
 * Fetches a list of search words and shows each one as a tappable text item in a flow layout on
 * RingFragment's view. Tapping an item puts the word in the search box, saves it to history and
 * redraws the history list. It then pauses any playback and starts a new search through
 * toRefreshSearchData. Any exception from the request or view lookups is handed to toException.
 */
package com.yx.callshow.cool.ui.ring

import android.annotation.SuppressLint
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.yx.callshow.cool.R
import com.yx.callshow.cool.api.RetrofitClient
import app.cookie.BlockClickListener
import java.util.HashMap
import java.util.UUID

suspend fun RingFragment.loadRmssList() {
    try {
        val map = HashMap<String, Any>()
        map["a"] = "APP_KEY_PLACEHOLDER"
        // tc is a new 32-character hex token on every call: a random UUID with its four hyphens
        // removed.
        map["tc"] = UUID.randomUUID().toString().replace("-", "")
        val hotWords = RetrofitClient(4).service.getRmSearchList(map)
        val jishenyiqu = requireView().findViewById<FlowLayout>(R.id.fl_jishenyiqu)
        // Old items are cleared first, so reloading does not stack duplicates.
        jishenyiqu.removeAllViews()
        // An empty list gives the range 0..-1, so no items are added. Null data throws here, and
        // the catch block handles it.
        for (index in 0..hotWords.data!!.size - 1) {
            @SuppressLint("InflateParams") val relativeLayout = LayoutInflater.from(requireActivity())
                .inflate(R.layout.flow_txt, null, false)
            val textView = relativeLayout.findViewById<TextView>(R.id.tv_value)
            textView.text = hotWords.data!!.get(index)
            requireView().findViewById<FlowLayout>(R.id.fl_jishenyiqu)
                .addView(relativeLayout)
            // Tapping a hot word searches for it and records it in the history
            textView.setOnClickListener(BlockClickListener {
                toHideSoft()
                searchContent = hotWords.data!!.get(index)
                val ring_r = requireView().findViewById<EditText>(R.id.ring_r)
                ring_r.setText(Editable.Factory.getInstance().newEditable(hotWords.data!!.get(index)))
                searchHiUtils!!.insertHistory(hotWords.data!!.get(index))
                val historyList: MutableList<String> = searchHiUtils!!.historyList
                // The no-history container is hidden when history is empty and shown otherwise.
                if (historyList.size <= 0) {
                    requireView().findViewById<LinearLayout>(R.id.ll_no_search_history).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_no_search_history).visibility = View.VISIBLE
                    // The list is reversed in place before the adapter gets it, so rows appear in
                    // the opposite order from how the list holds them.
                    historyList.reverse()
                    searchHiAdapter?.setNewInstance(historyList)
                    searchHiAdapter?.notifyDataSetChanged()
                }
                status = "flow"
                // Any current playback is paused before the new search runs.
                if (isPlaying()) {
                    pause()
                }
                toRefreshSearchData()
            })
        }
    } catch (e: Exception) {
        toException(e)
    }
}
