/*
 * Lists ring audio by column and by search, previews one item at a time through a single
 * MediaPlayer, and can set the chosen item as the default ring after an optional ad and the
 * write-settings grant. The status string records which screen last asked for data, so the retry
 * button reruns either the column load or the search load. type, mPosition and mSearchPosition
 * tell onCompletion which list item to mark as no longer playing. Each load is launched on the
 * main dispatcher and its Job is kept, so onDestroyView can cancel it. initView must run before
 * initData, because toGetData toggles the views and adapters that initView wires.
 */
package com.yx.callshow.cool.ui.ring

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yx.callshow.cool.AA.AdConfig
import com.yx.callshow.cool.AA.AdPosition
import com.yx.callshow.cool.AA.aBase.vi.AdCloseListener
import com.yx.callshow.cool.AA.aBase.vi.AdViewLoader
import com.yx.callshow.cool.R
import com.yx.callshow.cool.adapter.ColumnListAdapter
import com.yx.callshow.cool.adapter.ColumnSubAdapter
import com.yx.callshow.cool.adapter.SearchHiAdapter
import com.yx.callshow.cool.adapter.SearchListAdapter
import com.yx.callshow.cool.bean.ColumnListBean
import com.yx.callshow.cool.bean.ColumnSutBean
import com.yx.callshow.cool.dialog.PermissionWarningDialog
import com.yx.callshow.cool.dialog.SetTingShowDialog
import com.yx.callshow.cool.dialog.ToShowDialog
import com.yx.callshow.cool.ui.base.BaseFragment
import com.yx.callshow.cool.util.RxUtils
import com.yx.callshow.cool.util.SearchHiUtils
import com.yx.callshow.cool.util.StatusBarUtil
import com.yx.callshow.cool.util.isInternetAvailable

import com.blankj.utilcode.util.LogUtils
import app.cookie.BlockClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import app.callshow.core.module.download.DownloadPaths

import io.reactivex.functions.Consumer

import java.io.IOException
import java.util.Collections
import java.net.SocketTimeoutException

import javax.net.ssl.SSLHandshakeException

import kotlinx.android.synthetic.main.fragment_ring.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements OnCompletionListener itself, because play registers this instance as the completion
 * callback for every preview.
 */
class RingFragment(
) : BaseFragment(), MediaPlayer.OnCompletionListener {

    /**
     * tv_try_again sends "ring" to toGetData and the search-related values to toRefreshSearchData,
     * so this must be updated before any load it should repeat.
     */
    var status = "ring"

    /**
     * 播放和暂停时用过的list坐标集
     */
    var mPosition = -1
    /**
     * Starts at -1, and onCompletion reads searchList at this index when type is 1, so it must
     * hold a valid index before a search-result preview ends or is stopped.
     */
    var mSearchPosition = -1

    var type = 0   //是否是搜索中的播放，默认不是 1是 搜索之中的播放
    /**
     * Page counter for the column list: it starts at 0, each load-more adds one, and
     * pull-to-refresh resets it to 0, so two load-mores after a refresh leave it at 2.
     */
    var from = 0   //加载更多还是下拉刷新
    /**
     * Works the same way for search results, and is also reset to 0 whenever the search box
     * becomes empty.
     */
    var searchFrom = 0   //加载更多还是下拉刷新
    var subId: String? = null //栏目id

    /**
     * Source of audiourl, title and singer for both downloadVideo and toSetRing; when it is null,
     * those calls receive nulls.
     */
    var mAudioBean: ColumnListBean.Data? = null
    /**
     * Created in initView, then released and set to null in onDestroyView, which is why every use
     * checks it for null.
     */
    private var mMideaPlayer: MediaPlayer? = null
    var columnSubAdapter: ColumnSubAdapter? = null
    var columnListAdapter: ColumnListAdapter? = null
    var searchListAdapter: SearchListAdapter? = null
    var searchList: MutableList<ColumnListBean.Data> = ArrayList() //点击搜搜 搜索出来的列表
    var columnList: MutableList<ColumnListBean.Data> = ArrayList() //首页或栏目下列表
    var cloumnSub: MutableList<ColumnSutBean.Data.Col>? = null  //栏目数据
    /**
     * True from prepareAsync until the prepared callback fires; pause returns early while it is
     * set, since MediaPlayer rejects pause in the preparing state.
     */
    private var isPreparing = false
    var searchContent: String? = null
    var searchHiUtils: SearchHiUtils? = null
    var searchHiAdapter: SearchHiAdapter? = null
    /**
     * Its close callback continues to toRequestRing, so setting the ring resumes once the ad is
     * dismissed.
     */
    private var adHelper: AdViewLoader? = null
    /**
     * These four Jobs exist only so onDestroyView can cancel loads that are still running.
     */
    private var columnSubJob: Job? = null
    private var columnListJob: Job? = null
    private var searchListJob: Job? = null
    private var rmssListJob: Job? = null
    /**
     * Matched in onActivityResult to detect the return from the system write-settings screen.
     */
    private val REQUEST_CODE_GENERAL_SET_RING = 105

    /**
     * Launches fetchColumnSub on the main dispatcher and keeps the Job in columnSubJob.
     */
    private fun getData() {
        columnSubJob = CoroutineScope(Dispatchers.Main).launch {
            fetchColumnSub()
        }
    }

    private fun getRmssList() {
        rmssListJob = CoroutineScope(Dispatchers.Main).launch {
            loadRmssList()
        }
    }

    private fun getSearchList() {
        searchListJob = CoroutineScope(Dispatchers.Main).launch {
            loadSearchList()
        }
    }

    /**
     * Public entry for reloading the column list; toRefreshGetData reaches it after its network
     * check.
     */
    fun getDataList() {
        columnListJob = CoroutineScope(Dispatchers.Main).launch {
            fetchColumnList()
        }
    }

    /**
     * Builds the player, ad loader, adapters and listeners; every listener here drives status, the
     * page counters and panel visibility.
     */
    override fun initView() {
        mMideaPlayer = MediaPlayer()
        adHelper = AdViewLoader(
            activity!!, aCloseListener = object :
                AdCloseListener {
                override fun onAClose() {
                    toRequestRing()
                }
            }
        )
        // The column row scrolls horizontally, while the column list and the search results both
        // scroll vertically.
        rcv_sub_ring.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        columnSubAdapter = ColumnSubAdapter()
        rcv_sub_ring.adapter = columnSubAdapter
        rcv_video_ring.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        columnListAdapter = ColumnListAdapter()
        rcv_video_ring.adapter = columnListAdapter
        re_ring_sslb.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        searchListAdapter = SearchListAdapter()
        re_ring_sslb.adapter = searchListAdapter
        RxUtils.doubleClick(tv_try_again, object : RxUtils.OnEvent {
            override fun onEventClick() {
                when (status) {
                    "ring" -> {
                        toGetData(true)
                    }
                    "search",
                    "flow",
                    "history",
                    "editText"
                    -> {
                        toRefreshSearchData(true)
                    }
                }
            }
        })

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter is bumped before the reload, so the fetch sees the next page number.
                from++
                status = "ring"
                toRefreshGetData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                from = 0
                status = "ring"
                // A playing preview is paused before the list is reloaded.
                if (isPlaying()) {
                    pause()
                }
                toRefreshGetData()
            }
        })
        //搜索结果监听
        refreshLayout2.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more for search results advances searchFrom, and pull-to-refresh resets it
                // to 0, in the same way as the column list.
                searchFrom++
                status = "search"
                toRefreshSearchData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                searchFrom = 0
                status = "search"
                if (isPlaying()) {
                    pause()
                }
                toRefreshSearchData()
            }
        })
        RxUtils.doubleClick(rl_ring_ssk, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Tapping the search box switches to a white background, shows yc2 and yc3, and
                // hides the result list until a search runs.
                ll_ring_bg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                yc1.visibility = View.GONE
                yc2.visibility = View.VISIBLE
                yc3.visibility = View.VISIBLE
                refreshLayout2.visibility = View.GONE
            }
        })
        //点击取消搜索
        RxUtils.doubleClick(tv_cancel, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Restores the list background before leaving search.
                ll_ring_bg.setBackgroundColor(Color.parseColor("#EEF0F3"))
                status = "ring"
                toCancelSearch()
            }
        })
        StatusBarUtil.setPaddingSmart(requireActivity(), rl_ring)
        StatusBarUtil.setPaddingSmart(requireActivity(), rl_ring_t)
        searchHiUtils = SearchHiUtils()
        searchHiAdapter = SearchHiAdapter()
        // deleteHistoryList returns the remaining entries; they are shown reversed, matching the
        // order used at startup and by the item click handler.
        searchHiAdapter?.setDeleteListener(object : SearchHiAdapter.Linstener {
            override fun onClick(name: String) {
                LogUtils.d("delete name $name")
                val historyList: MutableList<String> = searchHiUtils!!.deleteHistoryList(name)
                if (historyList.size <= 0) ll_no_search_history.visibility = View.GONE
                else {
                    ll_no_search_history.visibility = View.VISIBLE
                    searchHiAdapter?.setNewInstance(historyList.asReversed())  //搜索页面底部搜索记录适配
                    searchHiAdapter?.notifyDataSetChanged()
                }
            }
        })
        // Any exception here is swallowed.
        try {
            re_ring_ssls.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            val historyList: MutableList<String> = searchHiUtils!!.historyList
            re_ring_ssls.adapter = searchHiAdapter
            if (historyList.size <= 0) ll_no_search_history.visibility = View.GONE
            else {
                ll_no_search_history.visibility = View.VISIBLE
                searchHiAdapter?.setNewInstance(historyList.asReversed())  //搜索页面底部搜索记录适配
            }
            // The history is re-read and reversed here so that the position matches the reversed
            // order shown: history [a, b, c] is displayed as c, b, a, and position 0 maps to c.
            searchHiAdapter?.setOnItemClickListener { adapter, view, position ->
                val data: MutableList<String> = searchHiUtils!!.historyList
                Collections.reverse(data)
                val name = data[position]
                searchWithText(name.toString())  //点击内容 去搜索
            }
        } catch (e: Exception) {
        }
        // After clearHistory the list is read again; an empty result hides the history panel.
        ll_ring_qkls.setOnClickListener(BlockClickListener {
            searchHiUtils!!.clearHistory()
            val historyList: MutableList<String> = searchHiUtils!!.historyList
            if (historyList.size <= 0) ll_no_search_history.visibility = View.GONE
            else {
                ll_no_search_history.visibility = View.VISIBLE
                searchHiAdapter?.setNewInstance(historyList)  //搜索页面底部搜索记录适配
                searchHiAdapter?.notifyDataSetChanged()
            }
        })
        //搜索栏文本监听
        ring_r.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Emptying the box resets searchFrom and searchContent, so the next search starts from
            // the first page; toCancelSearch relies on this when it sets the text to "".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val code: String = ring_r.text.toString()
                if (code.isEmpty()) {
                    searchFrom = 0
                    searchContent = ""
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        ring_r.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is handled; any other action returns false and is
                // left to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ring_r.text.isNotEmpty()) {
                        toHideSoft()
                        // The trimmed text is checked next: input of "  " passes isNotEmpty but
                        // trims to "", so no history is written and no search runs, yet the action
                        // is still consumed with true.
                        searchContent = ring_r.text.toString().trim()
                        ring_r.setSelection(ring_r.text.length) //设置光标到最后
                        if (!TextUtils.isEmpty(searchContent)) {
                            // The term is inserted before the list is re-read, so the new entry
                            // appears in the reversed list.
                            searchHiUtils!!.insertHistory(searchContent!!)
                            val historyList: MutableList<String> = searchHiUtils!!.historyList
                            if (historyList.size <= 0) ll_no_search_history.visibility = View.GONE
                            else {
                                ll_no_search_history.visibility = View.VISIBLE
                                historyList.reverse()  //集合顺序颠倒
                                searchHiAdapter?.setNewInstance(historyList)  //搜索页面底部搜索记录适配
                                searchHiAdapter?.notifyDataSetChanged()
                            }
                            // Marks the search as coming from the edit box, so tv_try_again reruns
                            // the search.
                            status = "editText"
                            if (isPlaying())
                                pause()
                            toRefreshSearchData()
                        }
                        return true
                    } else Toast.makeText(activity!!, "搜索内容不能为空！", Toast.LENGTH_SHORT).show()
                }
                return false
            }
        })
    }

    /**
     * Returns false when the player is null, which is the case after onDestroyView.
     */
    fun isPlaying(): Boolean {
        if (mMideaPlayer != null) {
            if (mMideaPlayer!!.isPlaying) {
                return true
            }
        }
        return false
    }

    /**
     * Only meaningful while a player exists; pause uses it to skip calls made during async
     * preparation.
     */
    private val isPreparingPlayer: Boolean
        get() = mMideaPlayer != null && isPreparing


    /**
     * reset returns the player to the idle state, which setDataSource requires, so previewing a
     * new URL works whatever the player was doing. Only IOException is caught: the trace is
     * printed, and if setDataSource throws, isPreparing keeps its old value because it is set
     * afterwards.
     */
    fun play(url: String?) {
        try {
            LogUtils.d("neturl", url)
            if (mMideaPlayer != null) {
                mMideaPlayer!!.reset()
            }
            if (mMideaPlayer != null) {
                mMideaPlayer!!.setDataSource(url)
            }
            if (mMideaPlayer != null) {
                // Preparation is asynchronous; playback starts in mPreparedListener, not here.
                mMideaPlayer!!.prepareAsync() //prepare之后自动播放
            }
            isPreparing = true
            if (mMideaPlayer != null) {
                mMideaPlayer!!.setOnPreparedListener(mPreparedListener)
            }
            if (mMideaPlayer != null) {
                mMideaPlayer!!.setOnCompletionListener(this)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Clears isPreparing and starts playback as soon as preparation finishes.
     */
    private val mPreparedListener = MediaPlayer.OnPreparedListener {
        isPreparing = false
        if (mMideaPlayer != null) {
            mMideaPlayer!!.start()
        }
    }

    /**
     * Does nothing while preparing or when nothing is playing, so callers can call it
     * unconditionally after their isPlaying check.
     */
    fun pause() {
        if (isPreparingPlayer) return
        if (!isPlaying()) return
        if (mMideaPlayer != null) {
            mMideaPlayer!!.pause()
        }
    }

    /**
     * type selects the list: 0 clears columnList[mPosition], and 1 clears
     * searchList[mSearchPosition]; the adapter is then refreshed. onPause and onHiddenChanged also
     * call this directly to reset the item's playing flag after they pause.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        LogUtils.d("MediaPlayer onCompletion")
        when (type) {
            0 -> {
                columnList[mPosition].playing = false
                columnListAdapter?.notifyDataSetChanged()
            }
            1 -> {
                searchList[mSearchPosition].playing = false
                searchListAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The player is released with the view (initView makes a new one), and loads still running are
     * cancelled so that none touches the views going away.
     */
    override fun onDestroyView() {
        if (isPlaying()) {
            pause()
        }
        mMideaPlayer?.release()
        mMideaPlayer = null
        columnSubJob?.cancel()
        columnListJob?.cancel()
        searchListJob?.cancel()
        rmssListJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Pausing and then calling onCompletion makes the current item display as stopped when the
     * fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.d("ringFragment onPause")
        if (isPlaying()) {
            pause()
            onCompletion(mMideaPlayer)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d("ringFragment onHiddenChanged $hidden")
        // Hiding does the same as onPause, and also leaves search mode through toCancelSearch.
        if (hidden) {
            if (isPlaying()) {
                pause()
                onCompletion(mMideaPlayer)
            }
            toCancelSearch()
        }
    }

    /**
     * First load after initView, without a toast when offline.
     */
    override fun initData() {
        toGetData()
    }

    override fun setLayoutResId(): Int = R.layout.fragment_ring

    @SuppressLint("CheckResult")
    fun checkAndRequestPermission() {
        // requestEachCombined emits one combined result, so granted is true only if both storage
        // permissions are granted; otherwise the warning dialog is shown.
        RxPermissions(this).requestEachCombined(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(Consumer { permissionResult: Permission ->
            if (permissionResult.granted) {
                // 权限被允许
                downloadVideo()
            } else {
                val permissionWarningDialog =
                    PermissionWarningDialog(activity!!)
                permissionWarningDialog.show()
            }
        })
    }

    private fun downloadVideo() {
        // Downloads mAudioBean's audiourl, with DownloadVideoListener holding a reference to this
        // fragment.
        DownloadPaths.download(mAudioBean?.audiourl, DownloadVideoListener(this))
    }

    private fun toShowPermissionFail() {
        // Built with the extra argument 1, whereas toSetSuccessDialog uses the one-argument
        // constructor.
        val setTingShowDialog =
            SetTingShowDialog(activity!!, 1)
        setTingShowDialog.setSureListener(PermissionFailDialogListener())
        setTingShowDialog.show()
    }

    /**
     * When isShowA2 is true, confirming the dialog loads the full-screen ad, and its close
     * callback leads to toRequestRing; otherwise the ring request runs at once.
     */
    fun toRing() {
        if (AdConfig.getInstance().isShowA2()) {
            val toShowDialog =
                ToShowDialog(activity!!)
            toShowDialog.setSureListener(object :
                ToShowDialog
                .Linstener {
                override fun onClick() {
                    adHelper!!.load(
                        AdConfig.getInstance().getAResponse(
                            AdPosition.CALL_SHOW_FULL_VIDEO
                        )
                    )
                }
            })
            toShowDialog.show()
        } else {
            toRequestRing()
        }
    }

    private fun toRequestRing() {
        // Without write-settings access, the system screen opens for this package, and
        // onActivityResult checks the grant again on return.
        if (Settings.System.canWrite(activity!!)) {
            toSetRing()
        } else {
            val intent =
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data =
                Uri.parse("package:" + activity!!.getPackageName())
            startActivityForResult(
                intent,
                REQUEST_CODE_GENERAL_SET_RING
            )
        }
    }

    private fun toSetRing() {
        // The success dialog appears only through onSuccess; no other outcome of RingSetUtil is
        // handled here.
        RingSetUtil.setDefaultRing(
            activity,
            mAudioBean?.audiourl,
            mAudioBean?.title,
            mAudioBean?.singer,
            object : RingSetUtil.Listener {
                override fun onSuccess() {
                    toSetSuccessDialog()
                }
            })
    }

    private fun toSetSuccessDialog() {
        val setTingShowDialog =
            SetTingShowDialog(activity!!)
        setTingShowDialog.setSureListener(SetSuccessDialogListener())
        setTingShowDialog.show()
    }

    /**
     * The full first load: the column row through getData and the list through getRmssList.
     * isToast is true only when it comes from the retry button, so an offline start shows the
     * no-network view without a toast.
     */
    private fun toGetData(isToast: Boolean = false) {
        if (isInternetAvailable()) {
            yc1.visibility = View.VISIBLE
            yc2.visibility = View.GONE
            yc3.visibility = View.GONE
            refreshLayout2.visibility = View.GONE
            ll_no_network.visibility = View.GONE
            getData()
            getRmssList()
        } else {
            yc1.visibility = View.GONE
            yc2.visibility = View.GONE
            yc3.visibility = View.GONE
            refreshLayout2.visibility = View.GONE
            ll_no_network.visibility = View.VISIBLE
            if (isToast) Toast.makeText(activity, "请检查网络是否连接!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reloads only the column list through getDataList; the column row is kept.
     */
    fun toRefreshGetData(isToast: Boolean = false) {
        if (isInternetAvailable()) {
            yc1.visibility = View.VISIBLE
            yc2.visibility = View.GONE
            yc3.visibility = View.GONE
            refreshLayout2.visibility = View.GONE
            ll_no_network.visibility = View.GONE
            getDataList()
        } else {
            yc1.visibility = View.GONE
            yc2.visibility = View.GONE
            yc3.visibility = View.GONE
            refreshLayout2.visibility = View.GONE
            ll_no_network.visibility = View.VISIBLE
            if (isToast) Toast.makeText(activity, "请检查网络是否连接!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the search result area and hides wss before loading; offline, it shows only the
     * no-network view.
     */
    fun toRefreshSearchData(isToast: Boolean = false) {
        if (isInternetAvailable()) {
            yc1.visibility = View.GONE
            yc2.visibility = View.VISIBLE
            yc3.visibility = View.GONE
            refreshLayout2.visibility = View.VISIBLE
            re_ring_sslb.visibility = View.VISIBLE
            wss.visibility = View.GONE
            ll_no_network.visibility = View.GONE
            getSearchList()
        } else {
            yc1.visibility = View.GONE
            yc2.visibility = View.GONE
            yc3.visibility = View.GONE
            refreshLayout2.visibility = View.GONE
            ll_no_network.visibility = View.VISIBLE
            if (isToast) Toast.makeText(activity, "请检查网络是否连接!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun searchWithText(text: String) {
        // The text, searchContent and history are set before the load so the search uses the
        // tapped term; status "history" routes a retry back here.
        ring_r.text = Editable.Factory.getInstance().newEditable(text)
        searchContent = text
        searchHiUtils!!.insertHistory(text)
        val historyList: MutableList<String> = searchHiUtils!!.historyList
        historyList.reverse()  //集合顺序颠倒
        searchHiAdapter?.setNewInstance(historyList)  //搜索页面底部搜索记录适配
        searchHiAdapter?.notifyDataSetChanged()
        status = "history"
        if (isPlaying())
            pause()
        toRefreshSearchData()
    }

    private fun toCancelSearch() {
        yc1.visibility = View.VISIBLE
        yc2.visibility = View.GONE
        yc3.visibility = View.GONE
        refreshLayout2.visibility = View.GONE
        // Clearing the text fires onTextChanged, which resets searchFrom and searchContent.
        ring_r.setText("")
        toHideSoft()
        // Search previews are stopped only when the current playback came from search results
        // (type 1); then every result's playing flag is cleared.
        if (type == 1
            && isPlaying()
        ) {
            pause()
            for (i in searchList.indices) {
                searchList[i].playing = false
            }

            searchListAdapter?.notifyDataSetChanged()
        }
    }

    fun toHideSoft() {
        // Hides the keyboard using the decor view's window token.
        val view = activity!!.window.peekDecorView()
        //隐藏软键盘
        val inputmanger =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * Only socket timeouts and SSL handshake failures switch to the no-network view; any other
     * exception leaves the views unchanged.
     */
    fun toException(e: Exception) {
        when (e) {
            is SocketTimeoutException -> {
                yc1.visibility = View.GONE
                yc2.visibility = View.GONE
                yc3.visibility = View.GONE
                refreshLayout2.visibility = View.GONE
                ll_no_network.visibility = View.VISIBLE
            }
            is SSLHandshakeException -> {
                yc1.visibility = View.GONE
                yc2.visibility = View.GONE
                yc3.visibility = View.GONE
                refreshLayout2.visibility = View.GONE
                ll_no_network.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after returning from the write-settings screen: it sets the ring if access was
        // granted, or shows the failure dialog if not.
        if (requestCode == REQUEST_CODE_GENERAL_SET_RING) {
            if (Settings.System.canWrite(activity!!)) {
                toSetRing()
            } else {
                toShowPermissionFail()
            }
        }
    }


}
