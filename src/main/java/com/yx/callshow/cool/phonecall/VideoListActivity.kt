package com.yx.callshow.cool.phonecall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

import com.yx.callshow.cool.AA.KK
import com.yx.callshow.cool.AA.aBase.vi.V1
import com.yx.callshow.cool.AA.aBase.vi.V3
import com.yx.callshow.cool.R
import com.yx.callshow.cool.adapter.BaseRecAdapter
import com.yx.callshow.cool.adapter.BaseRecViewHolder
import com.yx.callshow.cool.app.MyApplication
import com.yx.callshow.cool.bean.MessageWrap
import com.yx.callshow.cool.bean.VideoListBean
import com.yx.callshow.cool.dialog.SetTingShowDialog
import com.yx.callshow.cool.dialog.ToShowDialog
import com.yx.callshow.cool.ui.base.BaseActivity
import com.yx.callshow.cool.ui.ring.RingSetUtil
import com.yx.callshow.cool.util.MmkvUtil
import com.yx.callshow.cool.util.RxUtils
import com.yx.callshow.cool.util.ShowResultUtils
import com.yx.callshow.cool.util.StatusBarUtil
import com.yx.callshow.cool.util.isInternetAvailable
import com.yx.callshow.cool.view.MyVideoPlayer

import app.logging.AppLog
import app.callshow.util.DownloadPaths
import d.h.a.r.e
import d.h.a.r.g_2
import d.p.a.i_2
import app.callshow.ui.CallTabAltEvent
import app.callshow.ui.CallTabEvent
import app.callshow.ui.CallTabRetryEvent
import app.callshow.ui.DialogClickListener
import app.callshow.ui.RingTabEvent
import app.callshow.ui.VideoClickEvent
import app.callshow.ui.VideoClickToggleListener
import app.callshow.ui.VideoListDataTask
import app.callshow.ui.VideoListDialogListener
import app.callshow.ui.VideoTabDispatcher
import app.callshow.ui.VideoTabEvent

import h.b.u

import k.a.i0
import k.a.z0

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException
import java.util.Locale

class VideoListActivity : BaseActivity() {
    /**
     * start() hands the list, position, source and page to the new screen through these static
     * fields, not the Intent. Every instance shares them, and each launch overwrites them.
     */
    companion object Launcher {
        /**
         * 当前列表位置
         */
        @JvmField
        var startPosition: Int = 0

        /**
         * 视频列表
         */
        @JvmField
        var videoList: List<VideoListBean.DataDTO>? = null

        /**
         * 当前页码
         */
        @JvmField
        var page: Int = 0

        /**
         * 来源
         */
        @JvmField
        var source: String? = ""

        fun start(
            context: Context,
            list: List<VideoListBean.DataDTO>?,
            position: Int,
            source: String?,
            page: Int
        ) {
            val intent = Intent(context, VideoListActivity::class.java)
            // The fields are assigned before startActivity, so the launched activity reads this
            // call's values.
            startPosition = position
            videoList = list
            this.source = source
            this.page = page
            context.startActivity(intent)
        }

        /**
         * 检查存储权限
         */
        @JvmStatic
        fun checkStoragePermission(activity: VideoListActivity) {
            // When offline, this shows a toast and returns without requesting storage permission.
            if (!isInternetAvailable()) {
                Toast.makeText(activity, "网络连接异常！", Toast.LENGTH_LONG).show()
                return
            }
            i_2(activity).a(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).i(VideoTabDispatcher(activity))
        }

        @JvmStatic
        fun refreshAfterCallSet(activity: VideoListActivity) {
            activity.refreshSetButtons()
        }

        @JvmStatic
        fun openCallSetDialog(activity: VideoListActivity) {
            activity.showSetCallDialog()
        }

        @JvmStatic
        fun showAfterCheck(activity: VideoListActivity) {
            // No dialog or permission flow is started on an activity that is already finishing.
            if (!activity.isFinishing) {
                val get_guide_tag = KK.getInstance().isShowA2
                // When isShowA2 is true, ToShowDialog goes first and its listener carries the flow
                // on. Otherwise the permission check runs at once.
                if (get_guide_tag) {
                    val dialog = ToShowDialog(activity)
                    dialog.setSureListener(VideoListDialogListener(activity))
                    dialog.show()
                } else {
                    activity.checkSetPermission()
                }
            }
        }

        @JvmStatic
        fun recheckSetPermission(activity: VideoListActivity) {
            activity.checkSetPermission()
        }
    }

    var adHelper: V3? = null
    var loadJob: z0? = null

    var adapter: VideoAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var snapHelper: PagerSnapHelper? = null
    var lastPosition = 0
    var muted = false
    var type: String? = null // "call" 或 "ring"
    var paused = false
    var currentVideo: VideoListBean.DataDTO? = null
    var currentHolder: VideoViewHolder? = null
    var canLoadMore = true

    override fun setLayoutId(): Int {
        return R.layout.activity_video_list
    }

    override fun initView(savedInstanceState: Bundle?) {

        val rlTop = findViewById<RelativeLayout>(R.id.rl_video_top)
        StatusBarUtil.setPaddingSmart(this, rlTop)

        snapHelper = PagerSnapHelper()
        snapHelper!!.attachToRecyclerView(findViewById(R.id.rcv_video_list))
        adapter = VideoAdapter(videoList)
        // Vertical paging follows ll_back's enabled state. Disabling the back button freezes the
        // list too, matching dispatchKeyEvent.
        layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                val backLayout = this@VideoListActivity.findViewById<LinearLayout>(R.id.ll_back)
                return if (backLayout.isEnabled) {
                    true
                } else {
                    false
                }
            }
        }
        findViewById<RecyclerView>(R.id.rcv_video_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rcv_video_list).adapter = adapter
        findViewById<RecyclerView>(R.id.rcv_video_list).scrollToPosition(startPosition)
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(
            ClickHandler(0, this)
        )
        findViewById<ImageView>(R.id.iv_voice).setOnClickListener(
            ClickHandler(1, this)
        )
        // 关闭后直接走检查权限流程
        adHelper = V3(this, null,
            object : V1 {
                override fun onAClose() {
                    recheckSetPermission(this@VideoListActivity)
                }
            }
        )
    }

    /**
     * 滑动回调
     */
    override fun initData() {
        findViewById<RecyclerView>(R.id.rcv_video_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // On idle, the snapped view is the page now on screen. Playback is
                        // switched only when it differs from lastPosition, so settling on the same
                        // page does not restart the player.
                        val view = snapHelper!!.findSnapView(layoutManager)
                        val position = recyclerView.getChildAdapterPosition(view!!)

                        if (lastPosition != position) {
                            Jzvd.x()
                            val viewHolder = recyclerView.getChildViewHolder(view)
                            if (viewHolder != null && viewHolder is VideoViewHolder) {
                                if (isInternetAvailable()) {
                                    val jzvd = viewHolder.videoPlayer
                                    // A player whose a_4 is 4 is resumed through g.start(). Any
                                    // other state sets t to false and calls F().
                                    if (jzvd.a_4 == 4) {
                                        jzvd.g.start()
                                    } else {
                                        jzvd.t = false
                                        jzvd.F()
                                    }
                                } else {
                                    Toast.makeText(
                                        this@VideoListActivity,
                                        "网络连接异常！",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                // The setting dialogs and refreshSetButtons act on currentVideo
                                // and currentHolder, so these must follow the snapped page.
                                currentVideo = videoList?.get(position)
                                currentHolder = viewHolder
                            }
                            // 让其自动加载下一页数据
                            if (position == videoList!!.size - 2) {
                                if (canLoadMore) {
                                    // page is incremented before VideoListDataTask is launched.
                                    page++
                                    loadJob = i.a.p.a.T(
                                        i.a.p.a.a(i0.a()), null, null,
                                        VideoListDataTask(this@VideoListActivity, null), 3, null
                                    )
                                }
                            }
                        }
                        // lastPosition is updated on every idle, even when the page is unchanged.
                        lastPosition = position
                    }
                    else -> {}
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
    }


    /**
     * 返回与静音按钮点击
     */
    internal class ClickHandler(private val kind: Int, private val activity: VideoListActivity) :
        View.OnClickListener {
        /**
         * kind 0 closes the screen and kind 1 toggles mute. Any other kind throws
         * NullPointerException.
         */
        override fun onClick(view: View) {
            when (kind) {
                0 -> activity.finish()
                1 -> {
                    // Mute toggles only with network. The icon and muted flag change together, and
                    // an exception inside leaves the flag as it was at that point.
                    if (!isInternetAvailable()) {
                        Toast.makeText(activity, "网络连接异常！", Toast.LENGTH_LONG).show()
                    } else {
                        try {
                            if (!activity.muted) {
                                MyVideoPlayer.setVolume(0)
                                activity.findViewById<ImageView>(R.id.iv_voice)
                                    .setImageResource(R.mipmap.icon_detect_mute)
                                activity.muted = true
                            } else {
                                MyVideoPlayer.setVolume(1)
                                activity.findViewById<ImageView>(R.id.iv_voice)
                                    .setImageResource(R.mipmap.icon_detect_no_mute)
                                activity.muted = false
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While ll_back is disabled the back key is consumed (true), so the key and the on-screen
        // button stay in step. All other keys pass through.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回按钮不可用时拦截返回键
            val backLayout = findViewById<LinearLayout>(R.id.ll_back)
            if (backLayout.isEnabled) {
                return super.dispatchKeyEvent(event)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * These request codes tell the results apart in onActivityResult and must stay distinct.
     */
    private val REQUEST_DIALER = 100
    private val REQUEST_WRITE_SETTINGS = 101
    private val REQUEST_CALL_PHONE = 102

    // 根据类型检查设置所需的权限
    private fun checkSetPermission() {
        // "call" needs this app to be the default dialer, and "ring" needs WRITE_SETTINGS. Any
        // other type, null included, does nothing.
        if ("call" == type) {
            val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            // A null default dialer package counts as not being the default.
            if (telecomManager.defaultDialerPackage != null && telecomManager.defaultDialerPackage == packageName) {
                //直接弹窗框
                showSetCallDialog()
            } else {
                val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                intent.putExtra(
                    TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                    packageName
                )
                // If no activity can handle the change-dialer request, only a toast is shown.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, REQUEST_DIALER)
                } else { //手机不支持设置默认电话应用
                    Toast.makeText(this, "该手机暂不支持设置默认电话应用！", Toast.LENGTH_LONG).show()
                }
            }
        } else if ("ring" == type) {
            if (Settings.System.canWrite(this)) {
                setRingtone()
            } else { // 跳转系统设置申请权限
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:" + this.packageName)
                startActivityForResult(intent, REQUEST_WRITE_SETTINGS)
            }
        }
    }

    /**
     * Null-safe access passes null for url, name or singer when currentVideo or its song is
     * missing. Only onSuccess continues to the call-set dialog.
     */
    private fun setRingtone() {
        RingSetUtil.setDefaultRing(
            this, currentVideo?.url, currentVideo?.song?.name,
            currentVideo?.song?.singer,
            object : RingSetUtil.Listener {
                override fun onSuccess() {
                    openCallSetDialog(this@VideoListActivity)
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.debug("setdefault callback $resultCode")
        // The dialer result arrives as REQUEST_DIALER. Anything but RESULT_OK shows
        // SetTingShowDialog with 1.
        if (requestCode == REQUEST_DIALER) { //设置默认电话应用
            if (resultCode == RESULT_OK) {  //已经设置为默认应用了
                showSetCallDialog()
            } else {
                val dialog = SetTingShowDialog(this, 1)
                dialog.setSureListener(DialogClickListener())
                dialog.show()
            }
        } else if (requestCode == REQUEST_WRITE_SETTINGS) {
            // For the write-settings screen the result code is ignored, and canWrite is queried
            // again.
            if (Settings.System.canWrite(this)) {
                setRingtone()
            } else {
                val dialog = SetTingShowDialog(this, 1)
                dialog.setSureListener(DialogClickListener())
                dialog.show()
            }
        } else if (requestCode == REQUEST_CALL_PHONE) {
            refreshSetButtons()
            EventBus.getDefault().post(MessageWrap.getInstance("setCallPhone"))
        }
    }

    /**
     * A video counts as set when its download path equals the stored "CallPhoneVideo". Then
     * preview is disabled and the set layout hidden. Otherwise "VideoClick" picks which layout
     * shows. Every call goes through currentHolder?., so nothing changes without a holder.
     */
    private fun refreshSetButtons() {
        AppLog.info("click status " + MmkvUtil.getBoolean("VideoClick"))
        if (DownloadPaths.pathOf(currentVideo?.url) == MmkvUtil.getString("CallPhoneVideo")) {
            //已经被设置了
            currentHolder?.showLayout?.setVisibility(View.VISIBLE)
            currentHolder?.showRightLayout?.setVisibility(View.VISIBLE)
            currentHolder?.setLayout?.setVisibility(View.GONE)
            currentHolder?.showView?.setText("已设定")
            currentHolder?.bgView?.setEnabled(false)
            currentHolder?.showView?.setEnabled(false)
        } else {
            currentHolder?.showView?.setText("预览")
            currentHolder?.bgView?.setEnabled(true)
            currentHolder?.showView?.setEnabled(true)
            if (MmkvUtil.getBoolean("VideoClick")) {
                currentHolder?.showLayout?.setVisibility(View.GONE)
                currentHolder?.showRightLayout?.setVisibility(View.GONE)
                currentHolder?.setLayout?.setVisibility(View.VISIBLE)
            } else {
                currentHolder?.showLayout?.setVisibility(View.VISIBLE)
                currentHolder?.showRightLayout?.setVisibility(View.VISIBLE)
                currentHolder?.setLayout?.setVisibility(View.GONE)
            }
        }
    }

    private fun showSetCallDialog() {
        val dialog = SetTingShowDialog(this)
        dialog.setSureListener(object : SetTingShowDialog.Linstener {
            override fun onClick() {
                // Only type "call" acts on confirm. Other types close the dialog with no change.
                when (type) {
                    "call" -> {
                        //选完直接设置了
                        var flag = false
                        // This scan keeps currentVideo from being inserted into history twice
                        // under the same id.
                        for (historyDto in ShowResultUtils.getHistoryList()) {
                            if (historyDto.id == currentVideo?.id) {
                                flag = true
                            }
                        }

                        if (!flag) {
                            //历史记录中没有
                            currentVideo?.selected = false
                            ShowResultUtils.insertHistory(currentVideo!!)
                        }
                        // The path is stored and VideoClick cleared before refreshSetButtons reads
                        // them, and "setCallPhone" is posted last.
                        MmkvUtil.set("CallPhoneVideo", DownloadPaths.pathOf(currentVideo?.url))
                        MmkvUtil.set("VideoClick", false)
                        refreshSetButtons()
                        EventBus.getDefault().post(MessageWrap.getInstance("setCallPhone"))
                    }
                }
            }
        })
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        val jzvd = Jzvd.R_2

        if (jzvd != null) {
            // States 7, 0 and 8 call Jzvd.x(). For state 1 the player is re-registered and kept at
            // 1. Any other state is saved in Jzvd.f0 for onResume.
            when (jzvd.a_4) {
                7, 0, 8 -> Jzvd.x()
                1 -> {
                    Jzvd.setCurrentJzvd(jzvd)
                    Jzvd.R_2!!.a_4 = 1
                }
                else -> {
                    // 记下暂停前的状态，恢复时使用
                    Jzvd.f0 = jzvd.a_4
                    jzvd.r()
                    Jzvd.R_2!!.g.pause()
                }
            }
        }
        // paused is set even when there is no player, so onResume knows a pause happened.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Nothing is restored unless onPause ran first.
        if (paused) {
            if (Jzvd.R_2 != null) {
                // 恢复暂停前的播放状态
                when (Jzvd.R_2!!.a_4) {
                    // When a_4 is 6, f0 decides: 6 before the pause keeps the player paused, and
                    // anything else resumes it. f0 is reset to 0 so a stale value does not carry
                    // into the next pause.
                    6 -> {
                        if (Jzvd.f0 == 6) {
                            Jzvd.R_2!!.r()
                            Jzvd.R_2!!.g.pause()
                        } else {
                            Jzvd.R_2!!.s()
                            Jzvd.R_2!!.g.start()
                        }
                        Jzvd.f0 = 0
                    }
                    1 -> Jzvd.R_2!!.F()
                }
                // When b is 1, the window is reset through u, with FLAG_FULLSCREEN set only if
                // Jzvd.T is true.
                if (Jzvd.R_2!!.b == 1) {
                    val context = Jzvd.R_2!!.L
                    if (Jzvd.T) {
                        u.a(context).setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                    }
                    u.b(Jzvd.R_2!!.L)
                }
            }
            paused = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.info("video list onDestroy")
        if (loadJob != null) {
            loadJob = null
        }
        Jzvd.x()
    }

    inner class VideoAdapter(list: List<VideoListBean.DataDTO>?) :
        BaseRecAdapter<Any>(list) {
        override fun onHolder(holder: BaseRecViewHolder, item: Any, position: Int) {
            val holder1 = holder as VideoViewHolder
            val item1 = item as VideoListBean.DataDTO?
            currentHolder = holder1
            currentVideo = item1


            val lp: ViewGroup.LayoutParams = holder1.itemView.layoutParams
            // Each item fills the RecyclerView height, so PagerSnapHelper shows one video per
            // page.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT



            RxUtils.doubleClick(holder1.showView, VideoClickEvent(this))

            RxUtils.doubleClick(holder1.videoSetView, VideoTabEvent(this))
            RxUtils.doubleClick(holder1.ringSetView, RingTabEvent(this))
            RxUtils.doubleClick(holder1.refuseView, CallTabEvent(this))
            RxUtils.doubleClick(holder1.acceptView, CallTabRetryEvent(this))
            RxUtils.doubleClick(holder1.setView, CallTabAltEvent(this))
            // This runs after currentHolder is set, so it updates this item's buttons.
            refreshSetButtons()

            holder1.bgView.setOnClickListener(VideoClickToggleListener(this))
            holder1.nameView.text = currentVideo?.nm

            val player = holder1.videoPlayer
            var url = currentVideo?.url
            val title = currentVideo?.nm
            player.m0.visibility = View.GONE
            val application = player.viewContext.applicationContext as MyApplication
            // 首次使用时创建视频缓存代理
            var proxy = application.proxy
            if (proxy == null) {
                val storage = d.h.a.t.a(application)
                val cacheDir = d.h.a.q_2.a(application)
                g_2(536870912L)
                val nameGenerator = e()
                val headers = d.h.a.s.a()
                g_2(1073741824L)
                val countUsage = d.h.a.r.f_2(100)
                val config = d.h.a.c(cacheDir, nameGenerator, countUsage, storage, headers)
                proxy = d.h.a.f_2(config, null)
                application.proxy = proxy
            }
            // A null url throws before any cache lookup.
            if (url == null) {
                throw NullPointerException("Url can't be null!")
            }
            val cacheConfig = proxy.g
            // A url already cached plays from the local file. The file is touched through the
            // disk-usage object, and an IOException there is only logged.
            if (File(cacheConfig.a, cacheConfig.b.a(url)).exists()) {
                // 已缓存则直接播放本地文件
                val fileConfig = proxy.g
                val file = File(fileConfig.a, fileConfig.b.a(url))
                try {
                    val diskUsage = proxy.g.c as d.h.a.r.d_2
                    diskUsage.a.submit(diskUsage.a(file))
                } catch (ex: IOException) {
                    d.h.a.f_2.i.c("Error touching file $file", ex)
                }
                url = Uri.fromFile(file).toString()
            } else if (proxy.c()) {
                url = String.format(
                    Locale.US, "http://%s:%d/%s", "127.0.0.1", proxy.e,
                    d.h.a.n_2.e(url)
                )
            }
            player.C(h.b.s(url, title), 0, JZMediaSystem::class.java)

            d.e.a.c.f(this.context).o(currentVideo?.pvurl).E(holder1.videoPlayer.n0)
            Jzvd.setVideoImageDisplayType(1)
            // Only the item at startPosition starts playing on bind. Other pages start from the
            // scroll listener.
            if (startPosition == position) {
                if (isInternetAvailable()) {
                    val jzvd1 = holder1.videoPlayer
                    if (jzvd1.a_4 == 4) {
                        jzvd1.g.start()
                    } else {
                        jzvd1.t = false
                        jzvd1.F()
                    }
                } else {
                    Toast.makeText(this@VideoListActivity, "网络连接异常！", Toast.LENGTH_LONG).show()
                }
            }

        }

        override fun onCreateHolder(): BaseRecViewHolder {
            return VideoViewHolder(getViewByRes(R.layout.item_video_detail))
        }
    }

    inner class VideoViewHolder(rootView: View) : BaseRecViewHolder(rootView) {
        val root: View = rootView
        val nameView: TextView = rootView.findViewById(R.id.tv_video_name)
        val bgView: ImageView = this.root.findViewById(R.id.iv_bg)
        val videoPlayer: MyVideoPlayer = this.root.findViewById(R.id.jz_video)
        val showView: TextView = this.root.findViewById(R.id.tv_show)
        val videoSetView: TextView = this.root.findViewById(R.id.tv_video_zz)
        val ringSetView: TextView = this.root.findViewById(R.id.tv_ring_zz)
        val refuseView: ImageView = this.root.findViewById(R.id.iv_refuse)
        val acceptView: ImageView = this.root.findViewById(R.id.iv_accept)
        val setView: TextView = this.root.findViewById(R.id.tv_set)
        val showLayout: RelativeLayout = this.root.findViewById(R.id.rl_show)
        val showRightLayout: LinearLayout = this.root.findViewById(R.id.ll_show_right)
        val setLayout: LinearLayout = this.root.findViewById(R.id.ll_set)
    }

}
