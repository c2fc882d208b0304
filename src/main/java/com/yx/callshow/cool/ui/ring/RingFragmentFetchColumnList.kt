/*
 * Loads one page of items for the selected sub-column (subId) and binds them to columnListAdapter.
 * The from field is sent as px with a page size of 20. When from is 0, the list is replaced and
 * the pull-to-refresh is ended; any other value appends to the list and ends the load-more. A row
 * tap toggles audio preview through play and pause, and the adapter's listener stores the tapped
 * item in mAudioBean before checking permissions. A failure also ends the pending refresh or
 * load-more and then goes to toException.
 */
package com.yx.callshow.cool.ui.ring

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yx.callshow.cool.R
import com.yx.callshow.cool.adapter.ColumnListAdapter
import com.yx.callshow.cool.api.RetrofitClient
import com.yx.callshow.cool.bean.ColumnListBean
import java.util.UUID

/**
 * Requires subId to be set, since it is read with !!.
 */
suspend fun RingFragment.fetchColumnList(){
    try {
        val hashMapOf = HashMap<String,Any>()
        hashMapOf["a"] = "YOUR_APP_KEY"
        hashMapOf["id"] = subId!!
        hashMapOf["px"] = from
        hashMapOf["ps"] = 20
        // Each request gets a fresh 32-character hex token: a random UUID with its four hyphens
        // removed.
        hashMapOf["tc"] = UUID.randomUUID().toString().replace("-","")
        val columnListBean = RetrofitClient(4).service.getColumnList(hashMapOf)
        // The spinner is stopped before the data is checked, so it also stops when data is null.
        if (from == 0){
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }else{
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        if (columnListBean.data != null){
            // A page shorter than the page size means there is nothing more to load
            if (columnListBean.data!!.size < 20){
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
            }else{
                // A full page of 20 keeps load-more on, while 13 items turn it off.
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            }
            if (from == 0){
                // The first page becomes columnList itself, so later pages append to the same list
                // the adapter holds.
                columnList = columnListBean.data as MutableList<ColumnListBean.Data>
                columnListAdapter?.setNewInstance(columnList)
            }else{
                columnList.addAll(columnListBean.data!!)
                columnListAdapter?.setList(columnList)
            }
            columnListAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (isPlaying() && mPosition == position){
                    pause()
                    columnList.forEach {
                        it.playing = false
                    }
                    columnListAdapter?.notifyDataSetChanged()
                }else{
                    type = 0
                    play(columnList[position].audiourl)
                    columnList.forEach {
                        it.playing = columnList[position].id == it.id
                    }
                    columnListAdapter?.notifyDataSetChanged()
                }
                // The position is stored after either branch, so the next tap can tell whether the
                // same row was tapped again.
                mPosition = position
            }
            columnListAdapter!!.setSetListener(object : ColumnListAdapter.Linstener{
                override fun onClick(bean: ColumnListBean.Data) {
                    mAudioBean = bean
                    checkAndRequestPermission()
                }

            })
        }
    }catch (e:Exception){
        if (from == 0){
            // The ?. calls keep a missing view from throwing inside the catch.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }else{
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }
        toException(e)
    }
}
