/*
 * Fetches the sub-columns under one fixed parent id, selects the first one, and loads its items
 * through getDataList. A tap on a sub-column moves the selection there, resets from to 0 and
 * reloads through toRefreshGetData. Errors go to toException.
 */
package com.yx.callshow.cool.ui.ring

import com.yx.callshow.cool.api.RetrofitClient
import com.yx.callshow.cool.bean.ColumnSutBean
import com.blankj.utilcode.util.LogUtils
import java.util.UUID

suspend fun RingFragment.fetchColumnSub(){
    try {
        val hashMapOf = HashMap<String,Any>()
        hashMapOf["a"] = "YOUR_APP_KEY"
        hashMapOf["id"] = "318537"
        hashMapOf["px"] = 0
        hashMapOf["ps"] = 20
        hashMapOf["tc"] = UUID.randomUUID().toString().replace("-","")
        val columnSubListBean = RetrofitClient(4).service.getColumnSub(hashMapOf)
        if (columnSubListBean.data?.cols != null){
            cloumnSub = columnSubListBean.data?.cols
            // Assumes cols is non-empty: its first entry is marked selected and its id becomes
            // subId before the first load.
            cloumnSub!![0].selected = true
            subId = cloumnSub!![0].id
            LogUtils.d("subid ${cloumnSub!![0].id}")
            columnSubAdapter?.setNewInstance(cloumnSub as MutableList<ColumnSutBean.Data.Col>?)
            getDataList()
            columnSubAdapter?.setOnItemClickListener { adapter, view, position ->
                subId = cloumnSub!![position].id
                cloumnSub!!.forEach {
                    // Exactly the entries whose id matches the tapped one stay selected.
                    it.selected = subId == it.id
                }
                from = 0
                // Any preview is paused before the list reloads, as on pull-to-refresh.
                if (isPlaying()) {
                    pause()
                }
                LogUtils.d("subid click ${subId}")
                toRefreshGetData()
                // The adapter is redrawn after the reload starts, so the new selection highlight
                // appears.
                columnSubAdapter?.notifyDataSetChanged()
            }
        }
    }catch (e:Exception){
        toException(e)
    }
}
