/*
 * Home screen with a horizontal strip of category tabs above a two-column grid of videos for the
 * selected tab. initData calls toGetData, which checks the connection and runs getData; that
 * fetches the categories, selects the first one into subId and calls getDataList. getDataList
 * loads pages of 10 into videoList. Refresh, load-more and tab clicks change `from` and reload
 * through toRefreshGetData. A timeout or SSL handshake failure hides the list and shows the
 * no-network panel, whose retry button reruns the category fetch. Both coroutine jobs are
 * cancelled in onDestroyView.
 */
package com.yx.callshow.cool.ui.home

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yx.callshow.cool.AA.AdConfig
import com.yx.callshow.cool.R
import com.yx.callshow.cool.adapter.VideoListAdapter
import com.yx.callshow.cool.adapter.VideoSubAdapter
import com.yx.callshow.cool.api.RetrofitClient
import com.yx.callshow.cool.bean.MessageWrap
import com.yx.callshow.cool.bean.VideoListBean
import com.yx.callshow.cool.bean.VideoSubBean
import com.yx.callshow.cool.phonecall.VideoListActivity
import com.yx.callshow.cool.ui.base.BaseFragment
import com.yx.callshow.cool.ui.guide.GuideViewHelper
import com.yx.callshow.cool.util.RxUtils
import com.yx.callshow.cool.util.StatusBarUtil
import com.yx.callshow.cool.util.isInternetAvailable
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import java.util.UUID

class HomeFragment : BaseFragment() {
    /**
     * Tabs after filtering. The adapter shows this list in the same order, so a click position
     * indexes it directly.
     */
    private var videoSub: List<VideoSubBean.DataDTO.ColsDTO>? = null
    private var videoSubAdapter: VideoSubAdapter? = null

    /**
     * Page index, not an item offset. Refresh resets it to 0, load-more adds 1 (taken back if that
     * page fails), and it is sent as "px" with a page size of 10.
     */
    private var from = 0
    /**
     * Null until getData succeeds. getDataList reads it with !!, so the list can only load after a
     * category fetch has set it.
     */
    private var subId: String? = null


    private var videoListAdapter: VideoListAdapter? = null
    /**
     * Replaced by the reply list on page 0 and appended to on later pages. It is also handed to
     * VideoListActivity on a click.
     */
    private var videoList = mutableListOf<VideoListBean.DataDTO>()

    /**
     * These scopes are not tied to the fragment lifecycle, so the jobs are kept for manual
     * cancelling.
     */
    var subJob: Job? = null
    var listJob: Job? = null

    private fun getData() {
        subJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val paramsSub = HashMap<String, Any>()
                paramsSub["a"] = "69fdbd71961b24d9"
                paramsSub["id"] = "318109"
                // Categories come as a single page of up to 20 and are never paged further.
                paramsSub["px"] = 0
                paramsSub["ps"] = 20
                // A fresh 32-character hex token per request: the UUID string with its four dashes
                // removed.
                paramsSub["tc"] = UUID.randomUUID().toString().replace("-", "")
                val bean = RetrofitClient(4).getService().getVideoSub(paramsSub)

                // Without data or cols, no tab is shown and no list request is made.
                if (bean.data == null || bean.data!!.cols == null) {
                    return@launch
                }
                //隐藏美女分类
                val cols = bean.data?.cols

                // When isShowA2 is false, every column named "美女" is removed. For example, 5
                // columns with one such name leave 4.
                if (AdConfig.getInstance().isShowA2) {
                    videoSub = cols
                } else {
                    var temp = cols!!
                    for (col in cols) {
                        if (col.name == "美女") {
                            temp = temp.minus(col)
                        }
                    }
                    videoSub = temp
                }

                // The first remaining tab always starts selected. An empty list makes it[0] throw,
                // and the catch below drops that without showing any panel.
                videoSub?.let {
                    it[0].selected = true
                    subId = it[0].id
                    LogUtils.d("subid ${it[0].id}")
                    //首页分类
                    videoSubAdapter?.setNewInstance(videoSub as MutableList<VideoSubBean.DataDTO.ColsDTO>?)
                    getDataList()
                }
                // Registered again after each successful fetch, replacing the previous listener.
                videoSubAdapter?.setOnItemClickListener { adapter, view, position ->
                    subId = videoSub!![position].id
                    videoSub!!.forEach {
                        it.selected = it.id == subId
                    }
                    LogUtils.d("subid click ${subId}")
                    from = 0
                    // Ends any load-more still running before the list restarts at page 0.
                    refreshLayout?.finishLoadMore()
                    toRefreshGetData()
                    videoSubAdapter?.notifyDataSetChanged()
                }

            } catch (e: Exception) {
                // Only these two exception types switch to the no-network panel. Other failures
                // leave the screen as it was.
                if (e is java.net.SocketTimeoutException || e is javax.net.ssl.SSLHandshakeException) {
                    refreshLayout?.visibility = View.GONE
                    ll_no_network.visibility = View.VISIBLE
                }
            }
        }
    }



    fun getDataList() {
        listJob?.cancel() // a reply still on its way belongs to the old category or page
        listJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val paramsList = HashMap<String, Any>()
                paramsList["a"] = "69fdbd71961b24d9"
                paramsList["id"] = subId!!
                paramsList["px"] = from
                paramsList["ps"] = 10
                paramsList["tc"] = UUID.randomUUID().toString().replace("-", "")
                val list = RetrofitClient(4).getService().getVideoList(paramsList)
                // `from` tells which spinner to stop. Page 0 comes from a refresh or a tab change;
                // any other page comes from load-more.
                if (from == 0) {
                    refreshLayout?.finishRefresh()
                } else {
                    refreshLayout?.finishLoadMore()
                }
                if (list.data == null) {
                    return@launch
                }

                list.data!!.let {
                    // A short page is taken as the last one. For example, 7 items disable
                    // load-more, while a full 10 turn it on again.
                    if (it.size < 10) {
                        refreshLayout?.setEnableLoadMore(false)
                    } else {
                        refreshLayout?.setEnableLoadMore(true)
                    }
                    if (from == 0) {
                        // Page 0 swaps in the reply list object itself, so later appends and the
                        // adapter work on that new list.
                        videoList = list.data as MutableList<VideoListBean.DataDTO>
                        videoListAdapter?.setNewInstance(videoList)
                        rcv_video.scrollToPosition(0)
                    } else {
                        videoList.addAll(list.data as MutableList<VideoListBean.DataDTO>)
                        videoListAdapter?.setList(videoList)
                    }
                }
                // Bound only after a non-null page. It opens the player with the whole current
                // list, the clicked position, the category and the page index.
                videoListAdapter!!.setOnItemClickListener { adapter, view, position ->
                    VideoListActivity.Launcher.start(activity!!, videoList, position, subId, from)
                }

            } catch (e: Exception) {
                // Stops the same spinner that the success path would stop.
                if (from == 0) {
                    refreshLayout?.finishRefresh()
                } else {
                    refreshLayout?.finishLoadMore()
                    from -= 1 // the page that failed is asked for again on the next load-more
                }
                if (e is java.net.SocketTimeoutException || e is javax.net.ssl.SSLHandshakeException) {
                    refreshLayout?.visibility = View.GONE
                    ll_no_network.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showGuide() {
        // The guide runs only while "isFirst" is unset or false; GuideDismissListener sets it
        // true.
        if (!SPUtils.getInstance().getBoolean("isFirst", false)) {
            GuideViewHelper(activity)
                .addView(
                    R.id.rcv_sub,
                    0
                )
                .addView(
                    R.id.rcv_video,
                    1
                )
                .addView(
                    R.id.rl_search_bg,
                    2
                ).listenter().dismiss(GuideDismissListener).show()
        }

    }

    override fun initData() {
        toGetData()
    }

    override fun initView() {
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setPaddingSmart(requireActivity(), rl_home_top)
        rcv_sub.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        videoSubAdapter = VideoSubAdapter()
        rcv_sub.adapter = videoSubAdapter

        // A vertical grid with two columns.
        rcv_video.layoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false)
        videoListAdapter = VideoListAdapter()
        rcv_video.adapter = videoListAdapter

        RxUtils.doubleClick(tv_try_again, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Passing true shows the toast when the device is still offline on retry.
                toGetData(true)
            }

        })
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request; getDataList takes it back if that page fails.
                from += 1
                toRefreshGetData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                from = 0
                toRefreshGetData()
            }
        })
        showGuide()
    }

    override fun setLayoutResId(): Int {
        return R.layout.fragment_home
    }

    /**
     * 获取数据，带网络监测
     */
    private fun toGetData(isToast: Boolean = false) {
        // Offline means no request at all: the list is hidden and the no-network panel is shown.
        if (isInternetAvailable()) {
            refreshLayout?.visibility = View.VISIBLE
            ll_no_network.visibility = View.GONE
            getData()
        } else {
            refreshLayout?.visibility = View.GONE
            ll_no_network.visibility = View.VISIBLE
            if (isToast) {
                Toast.makeText(activity, "请检查网络是否连接!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 获取数据，带网络监测
     */
    fun toRefreshGetData() {
        // Unlike toGetData, this reloads only the list, keeps the current categories and shows no
        // toast.
        if (isInternetAvailable()) {
            refreshLayout?.visibility = View.VISIBLE
            ll_no_network.visibility = View.GONE
            getDataList()
        } else {
            refreshLayout?.visibility = View.GONE
            ll_no_network.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Cancelling stops the main-thread coroutines from touching the fragment's views after
        // they are destroyed.
        subJob?.cancel()
        listJob?.cancel()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageWrap) {
        // Only "setCallPhone" redraws the grid; the list data is not reloaded.
        if (event.message == "setCallPhone") {
            LogUtils.d("update list ${event.message}")
            videoListAdapter?.notifyDataSetChanged()
        }
    }

}
