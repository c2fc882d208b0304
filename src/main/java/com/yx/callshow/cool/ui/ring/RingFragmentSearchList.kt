/*
 * Loads one page of search results for searchContent and binds it to the search RecyclerView.
 * searchFrom acts as the offset. When it is 0, the list is replaced and a refresh is finished. Any
 * other value appends and finishes a load-more, so callers must set searchFrom and searchContent
 * first. Item clicks toggle playback and keep the playing flag on at most one row across
 * searchList and columnList. The adapter's own listener stores the bean in mAudioBean and calls
 * checkAndRequestPermission. Errors still stop the spinner before toException.
 */
package com.yx.callshow.cool.ui.ring

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yx.callshow.cool.R
import com.yx.callshow.cool.adapter.SearchListAdapter
import com.yx.callshow.cool.api.RetrofitClient
import com.yx.callshow.cool.bean.ColumnListBean
import com.blankj.utilcode.util.LogUtils
import java.util.HashMap
import java.util.UUID

suspend fun RingFragment.loadSearchList() {
    try {
        requireView().findViewById<RecyclerView>(R.id.re_ring_sslb).layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL, false
        )
        val map = HashMap<String, Any>()
        map["a"] = "APP_KEY_PLACEHOLDER"
        map["w"] = searchContent!!
        map["px"] = searchFrom
        // The page size of 20 must match the size check below that decides whether more pages
        // exist.
        map["ps"] = 20
        map["tc"] = UUID.randomUUID().toString().replace("-", "")
        val searchBean = RetrofitClient(4).service.getSearchLbList(map)
        // The spinner is stopped before the result checks, so it also ends on the empty-result
        // early return.
        if (searchFrom == 0) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).finishRefresh()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).finishLoadMore()
        }
        // An empty first page shows the not-found message and hides the list. Null data on a later
        // page throws below and is handled by the catch block.
        if (searchFrom == 0 && searchBean.data == null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.re_ring_sslb).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.wss).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.wss).text = "未搜索到" + searchContent + "铃声"
            return
        }
        LogUtils.d("get search list " + searchBean.data?.size)
        // A short page, for example 13 items, disables load-more. Exactly 20 items leaves it
        // enabled for the next offset.
        if (searchBean.data!!.size < 20) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).setEnableLoadMore(false)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).setEnableLoadMore(true)
        }
        if (searchFrom == 0) {
            // The first page replaces searchList. Later pages are appended to that same list.
            searchList = searchBean.data as MutableList<ColumnListBean.Data>
            searchListAdapter?.setNewInstance(searchList)
        } else {
            searchList.addAll(searchBean.data as MutableList<ColumnListBean.Data>)
            searchListAdapter?.setList(searchList)
        }
        // The listener is bound again on each load. Tapping the row that is already playing pauses
        // it and clears every flag.
        searchListAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (isPlaying() && mSearchPosition == position) {
                pause()
                for (item in searchList) {
                    item.playing = false
                }
                searchListAdapter?.notifyDataSetChanged()
            } else {
                type = 1
                play(searchList[position].audiourl)
                for (item in searchList) {
                    item.playing = item.id == searchList[position].id
                }
                searchListAdapter?.notifyDataSetChanged()
                // Flags in the column list are cleared, so it stops marking an item as playing
                // while a search result plays.
                for (item in columnList) {
                    item.playing = false
                }
                columnListAdapter?.notifyDataSetChanged()
            }
            // The tapped position is recorded in both branches, so the next tap can detect a
            // repeat.
            mSearchPosition = position
        }
        searchListAdapter!!.setSetListener(object : SearchListAdapter.Linstener {
            override fun onClick(bean: ColumnListBean.Data) {
                mAudioBean = bean
                checkAndRequestPermission()
            }
        })
    } catch (e: Exception) {
        // view? is used because the fragment's view may be gone when the failure arrives.
        if (searchFrom == 0) {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout2)?.finishRefresh()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout2)?.finishLoadMore()
        }
        toException(e)
    }
}
