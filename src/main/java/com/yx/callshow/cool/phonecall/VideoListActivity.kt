/*
 * Shows a vertical feed with one video per page and takes the user through setting the current
 * video as the call video or as the ringtone. The companion object holds the list, start position,
 * page and source in static fields. start() fills these before launching, and initView reads them
 * to build the adapter and the first scroll. A scroll listener plays the page that snaps into
 * place and asks for more data near the end of the list, while the adapter binds each page's
 * player through a caching proxy. Setting a video goes from checkSetPermission to either the
 * dialer role screen or the write-settings screen, back through onActivityResult, and into
 * showSetCallDialog, which stores the choice and redraws the buttons through refreshSetButtons.
 */
package com.yx.callshow.cool.phonecall

import android.Manifest
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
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

import com.yx.callshow.cool.AA.AdConfig
import com.yx.callshow.cool.AA.aBase.vi.AdCloseListener
import com.yx.callshow.cool.AA.aBase.vi.AdViewLoader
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

import com.blankj.utilcode.util.LogUtils
import app.callshow.core.module.download.DownloadPaths
import com.danikula.videocache.HttpProxyCacheServer
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import app.callshow.ui.PreviewSetCallEvent
import app.callshow.ui.PreviewRefuseEvent
import app.callshow.ui.PreviewAcceptEvent
import app.callshow.ui.DialogClickListener
import app.callshow.ui.SetRingtoneEvent
import app.callshow.ui.VideoClickEvent
import app.callshow.ui.VideoClickToggleListener
import app.callshow.ui.VideoListDataTask
import app.callshow.ui.VideoListDialogListener
import app.callshow.ui.DownloadPermissionConsumer
import app.callshow.ui.SetCallVideoEvent

import cn.jzvd.JZUtils
import cn.jzvd.JZDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Pause and resume handling works on the shared Jzvd.CURRENT_JZVD, so playback state is global
 * rather than kept per page.
 */
class VideoListActivity : BaseActivity() {
    /**
     * Launch arguments are static fields rather than Intent extras, so every instance shares them.
     * start() must run before the activity is created so that initView can see them.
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
        var videoList: MutableList<VideoListBean.DataDTO>? = null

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
            list: MutableList<VideoListBean.DataDTO>?,
            position: Int,
            source: String?,
            page: Int
        ) {
            val intent = Intent(context, VideoListActivity::class.java)
            // The statics are assigned before startActivity so they are in place when initView
            // runs; the Intent itself carries no data.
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
            // Without a network connection nothing is requested and only a toast is shown.
            if (!isInternetAvailable()) {
                Toast.makeText(activity, "网络连接异常！", Toast.LENGTH_LONG).show()
                return
            }
            // requestEachCombined reports both storage permissions as one combined result, which
            // goes to DownloadPermissionConsumer.
            RxPermissions(activity).requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe(DownloadPermissionConsumer(activity))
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
            // A finishing activity is skipped so that no dialog is attached to a window that is
            // going away. When AdConfig's isShowA2 is set, ToShowDialog is shown first and its
            // listener carries the flow on; otherwise the permission check starts at once.
            if (!activity.isFinishing) {
                if (AdConfig.getInstance().isShowA2) {
                    val dialog = ToShowDialog(activity)
                    dialog.setSureListener(VideoListDialogListener(activity))
                    dialog.show()
                } else {
                    activity.checkSetPermission()
                }
            }
        }

        /**
         * Called when the ad view closes, and starts the same check as the direct path of
         * showAfterCheck.
         */
        @JvmStatic
        fun recheckSetPermission(activity: VideoListActivity) {
            activity.checkSetPermission()
        }
    }

    var adHelper: AdViewLoader? = null
    /**
     * Holds the coroutine of the latest page load; onDestroy cancels it so the load does not run
     * on after the activity is gone.
     */
    var loadJob: Job? = null

    var adapter: VideoAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var snapHelper: PagerSnapHelper? = null
    /**
     * Adapter position of the page last seen settled. The scroll listener compares against it so
     * it acts only when the page changes, and onHolder uses it to tell the page on screen from one
     * bound ahead of it.
     */
    var lastPosition = 0
    var muted = false
    /**
     * Only these two values lead anywhere in checkSetPermission; any other value makes it do
     * nothing.
     */
    var type: String? = null // "call" 或 "ring"
    /**
     * Set in onPause and cleared in onResume, so the restore code in onResume runs only after a
     * real pause and not on the first resume after creation.
     */
    var paused = false
    /**
     * currentVideo and currentHolder name the page that the setting flow and refreshSetButtons act
     * on. The scroll listener moves them to the settled page, and onHolder points them at the page
     * being bound for a short time.
     */
    var currentVideo: VideoListBean.DataDTO? = null
    var currentHolder: VideoViewHolder? = null
    /**
     * Gates the next-page request; while it is false, reaching the second-to-last item neither
     * advances page nor starts a load.
     */
    var canLoadMore = true

    override fun setLayoutId(): Int {
        return R.layout.activity_video_list
    }

    override fun initView(savedInstanceState: Bundle?) {

        val rlTop = findViewById<RelativeLayout>(R.id.rl_video_top)
        StatusBarUtil.setPaddingSmart(this, rlTop)

        // PagerSnapHelper snaps each fling to one item, and with full-height items this gives one
        // video per screen; the scroll listener later asks it which view settled.
        snapHelper = PagerSnapHelper()
        snapHelper!!.attachToRecyclerView(findViewById(R.id.rcv_video_list))
        adapter = VideoAdapter(videoList)
        layoutManager = object : LinearLayoutManager(this) {
            // Vertical scrolling follows the enabled state of the back button, the same switch
            // that dispatchKeyEvent uses for the back key, so disabling ll_back locks both paging
            // and leaving.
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
        // Lands on the item the caller chose; onHolder starts playback for that same position when
        // it binds.
        findViewById<RecyclerView>(R.id.rcv_video_list).scrollToPosition(startPosition)
        // Both buttons share ClickHandler and are told apart by kind: 0 finishes the activity and
        // 1 toggles mute.
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(
            ClickHandler(0, this)
        )
        findViewById<ImageView>(R.id.iv_voice).setOnClickListener(
            ClickHandler(1, this)
        )
        // 关闭后直接走检查权限流程
        adHelper = AdViewLoader(this, null,
            object : AdCloseListener {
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
                        // Once a fling settles, the snap view is the page now filling the screen,
                        // and its adapter position drives every step below.
                        val view = snapHelper!!.findSnapView(layoutManager)
                        val position = recyclerView.getChildAdapterPosition(view!!)

                        // Runs only when the page has changed, so a scroll that settles back on
                        // the same page does not restart its video.
                        if (lastPosition != position) {
                            // Releasing all players first stops the page that left the screen
                            // before the new one starts.
                            Jzvd.releaseAllVideos()
                            val viewHolder = recyclerView.getChildViewHolder(view)
                            if (viewHolder != null && viewHolder is VideoViewHolder) {
                                if (isInternetAvailable()) {
                                    val jzvd = viewHolder.videoPlayer
                                    // A player whose state is 4 (prepared) is resumed through
                                    // mediaInterface.start(). Any other state clears preloading and calls startVideo().
                                    if (jzvd.state == Jzvd.STATE_PREPARED) {
                                        jzvd.mediaInterface.start()
                                    } else {
                                        jzvd.preloading = false
                                        jzvd.startVideo()
                                    }
                                } else {
                                    Toast.makeText(
                                        this@VideoListActivity,
                                        "网络连接异常！",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                // The settled page becomes the target of the setting flow.
                                currentVideo = videoList?.get(position)
                                currentHolder = viewHolder
                            }
                            // 让其自动加载下一页数据
                            if (position == videoList!!.size - 2) {
                                if (canLoadMore) {
                                    page++
                                    loadJob = CoroutineScope(Dispatchers.Main).launch {
                                        VideoListDataTask(this@VideoListActivity).run()
                                    }
                                }
                            }
                        }
                        // Updated on every idle state, even when the page is unchanged.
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
        override fun onClick(view: View) {
            when (kind) {
                0 -> activity.finish()
                1 -> {
                    // Muting needs a network connection; when offline only a toast is shown and
                    // the mute state stays as it was.
                    if (!isInternetAvailable()) {
                        Toast.makeText(activity, "网络连接异常！", Toast.LENGTH_LONG).show()
                    } else {
                        try {
                            // muted tracks both the icon and the volume set on the static
                            // MyVideoPlayer.setVolume. It flips only after the volume and icon
                            // calls have completed without throwing.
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

    /**
     * Keys other than back always pass through; only back depends on ll_back.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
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
     * These request codes tell apart the system screens whose results come back to
     * onActivityResult, so they must stay distinct.
     */
    private val REQUEST_DIALER = 100
    private val REQUEST_WRITE_SETTINGS = 101
    private val REQUEST_CALL_PHONE = 102

    // 根据类型检查设置所需的权限
    private fun checkSetPermission() {
        // Once the permission is in place, each branch goes straight on to the setting step.
        // Without it, the branch opens a system screen and the flow resumes in onActivityResult.
        if ("call" == type) {
            val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            if (telecomManager.defaultDialerPackage != null && telecomManager.defaultDialerPackage == packageName) {
                //直接弹窗框
                showSetCallDialog()
            } else {
                // From Android 10 the dialer is a role, asked for through RoleManager.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) getSystemService(RoleManager::class.java)
                    .createRequestRoleIntent(RoleManager.ROLE_DIALER) else Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                // The extra names this package as the requested default dialer for the
                // ACTION_CHANGE_DEFAULT_DIALER intent.
                intent.putExtra(
                    TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                    packageName
                )
                // Checking resolveActivity first stops startActivityForResult from throwing when
                // no screen handles the intent.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, REQUEST_DIALER)
                } else { //手机不支持设置默认电话应用
                    Toast.makeText(this, "该手机暂不支持设置默认电话应用！", Toast.LENGTH_LONG).show()
                }
            }
        } else if ("ring" == type) {
            // Settings.System.canWrite reports whether this app may change system settings such as
            // the default ringtone.
            if (Settings.System.canWrite(this)) {
                setRingtone()
            } else { // 跳转系统设置申请权限
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                // The package: data points the system settings screen at this app's own entry.
                intent.data = Uri.parse("package:" + this.packageName)
                startActivityForResult(intent, REQUEST_WRITE_SETTINGS)
            }
        }
    }

    private fun setRingtone() {
        // Passes the current video's url, song name and singer. On success the flow goes on to the
        // call-set dialog, whose confirm button acts only when type is call.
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
        LogUtils.d("setdefault callback $resultCode")
        if (requestCode == REQUEST_DIALER) { //设置默认电话应用
            if (resultCode == RESULT_OK) {  //已经设置为默认应用了
                showSetCallDialog()
            } else {
                // A refused dialer request shows SetTingShowDialog built with argument 1 instead
                // of the setting dialog.
                val dialog = SetTingShowDialog(this, 1)
                dialog.setSureListener(DialogClickListener())
                dialog.show()
            }
        } else if (requestCode == REQUEST_WRITE_SETTINGS) {
            // The result code from the write-settings screen is not used; canWrite is checked
            // again to learn what the user chose.
            if (Settings.System.canWrite(this)) {
                setRingtone()
            } else {
                val dialog = SetTingShowDialog(this, 1)
                dialog.setSureListener(DialogClickListener())
                dialog.show()
            }
        } else if (requestCode == REQUEST_CALL_PHONE) {
            // This code redraws the buttons and posts setCallPhone on EventBus, as a completed
            // setting does.
            refreshSetButtons()
            EventBus.getDefault().post(MessageWrap.getInstance("setCallPhone"))
        }
    }

    /**
     * Compares the download path of the current video with the saved CallPhoneVideo path. A match
     * marks the page as set and disables its preview.
     */
    private fun refreshSetButtons() {
        LogUtils.d("click status " + MmkvUtil.getBoolean("VideoClick"))
        if (DownloadPaths.getVideoPath(currentVideo?.url) == MmkvUtil.getString("CallPhoneVideo")) {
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
            // With no match, the VideoClick flag picks the panel: true shows setLayout, false
            // shows the preview layouts. Example: after video A is set, swiping to video B gives
            // no match, and VideoClick, stored as false by the set, brings back the preview
            // layouts.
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

    /**
     * The confirm button acts only when type is call; for any other type the listener does
     * nothing.
     */
    private fun showSetCallDialog() {
        val dialog = SetTingShowDialog(this)
        dialog.setSureListener(object : SetTingShowDialog.Linstener {
            override fun onClick() {
                when (type) {
                    "call" -> {
                        //选完直接设置了
                        var flag = false
                        // Scans the whole history for the current id so the video is inserted only
                        // once.
                        for (historyDto in ShowResultUtils.getHistoryList()) {
                            if (historyDto.id == currentVideo?.id) {
                                flag = true
                            }
                        }

                        if (!flag) {
                            //历史记录中没有
                            currentVideo?.selected = false
                            // currentVideo must be non-null here, or the !! throws.
                            ShowResultUtils.insertHistory(currentVideo!!)
                        }
                        // refreshSetButtons matches against this stored path, so both places must
                        // build it with DownloadPaths.getVideoPath from the same url.
                        MmkvUtil.set("CallPhoneVideo", DownloadPaths.getVideoPath(currentVideo?.url))
                        MmkvUtil.set("VideoClick", false)
                        refreshSetButtons()
                        // setCallPhone is posted on the default EventBus for any subscriber.
                        EventBus.getDefault().post(MessageWrap.getInstance("setCallPhone"))
                    }
                }
            }
        })
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // Works on the globally current player, not on a holder of this adapter.
        val jzvd = Jzvd.CURRENT_JZVD

        if (jzvd != null) {
            // States 7, 0 and 8 call Jzvd.releaseAllVideos(). For state 1 the player is re-registered and kept at
            // 1. Any other state is saved in Jzvd.ON_PLAY_PAUSE_TMP_STATE for onResume.
            when (jzvd.state) {
                Jzvd.STATE_AUTO_COMPLETE, Jzvd.STATE_NORMAL, Jzvd.STATE_ERROR -> Jzvd.releaseAllVideos()
                Jzvd.STATE_PREPARING -> {
                    Jzvd.setCurrentJzvd(jzvd)
                    Jzvd.CURRENT_JZVD!!.state = Jzvd.STATE_PREPARING
                }
                else -> {
                    // 记下暂停前的状态，恢复时使用
                    Jzvd.ON_PLAY_PAUSE_TMP_STATE = jzvd.state
                    jzvd.onStatePause()
                    Jzvd.CURRENT_JZVD!!.mediaInterface.pause()
                }
            }
        }
        // Set even when there is no player, so that onResume knows a pause happened.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            if (Jzvd.CURRENT_JZVD != null) {
                // 恢复暂停前的播放状态
                when (Jzvd.CURRENT_JZVD!!.state) {
                    // When state is 6, ON_PLAY_PAUSE_TMP_STATE decides: 6 before the pause keeps the player paused, and
                    // anything else resumes it. It is reset to 0 so a stale value does not carry
                    // into the next pause.
                    Jzvd.STATE_PAUSE -> {
                        if (Jzvd.ON_PLAY_PAUSE_TMP_STATE == Jzvd.STATE_PAUSE) {
                            Jzvd.CURRENT_JZVD!!.onStatePause()
                            Jzvd.CURRENT_JZVD!!.mediaInterface.pause()
                        } else {
                            Jzvd.CURRENT_JZVD!!.onStatePlaying()
                            Jzvd.CURRENT_JZVD!!.mediaInterface.start()
                        }
                        Jzvd.ON_PLAY_PAUSE_TMP_STATE = 0
                    }
                    // A player that was preparing when paused has startVideo called on it again.
                    Jzvd.STATE_PREPARING -> Jzvd.CURRENT_JZVD!!.startVideo()
                }
                // When screen is 1 (full screen), the window is reset through JZUtils, with FLAG_FULLSCREEN set only if
                // Jzvd.TOOL_BAR_EXIST is true.
                if (Jzvd.CURRENT_JZVD!!.screen == Jzvd.SCREEN_FULLSCREEN) {
                    val context = Jzvd.CURRENT_JZVD!!.context
                    if (Jzvd.TOOL_BAR_EXIST) {
                        JZUtils.getWindow(context).setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                    }
                    JZUtils.hideSystemUI(Jzvd.CURRENT_JZVD!!.context)
                }
            }
            paused = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("video list onDestroy")
        // Cancelling the job stops a pending page fetch that would otherwise reach a destroyed
        // activity.
        if (loadJob != null) {
            loadJob!!.cancel()
            loadJob = null
        }
        // Releasing the players stops the shared Jzvd player so it does not keep playing after the
        // list closes.
        Jzvd.releaseAllVideos()
    }

    /**
     * Items are typed Any in BaseRecAdapter and cast back to DataDTO and VideoViewHolder in
     * onHolder; items of any other type throw ClassCastException there.
     */
    inner class VideoAdapter(list: List<VideoListBean.DataDTO>?) :
        BaseRecAdapter<Any>(list) {
        /**
         * Exposes the enclosing activity to code that holds only the adapter.
         */
        val activity: VideoListActivity get() = this@VideoListActivity
        override fun onHolder(holder: BaseRecViewHolder, item: Any, position: Int) {
            val holder1 = holder as VideoViewHolder
            val item1 = item as VideoListBean.DataDTO?
            val shownHolder = currentHolder
            val shownVideo = currentVideo
            currentHolder = holder1
            currentVideo = item1


            val lp: ViewGroup.LayoutParams = holder1.itemView.layoutParams
            // Full-height items make each snap page hold a single video.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT



            RxUtils.doubleClick(holder1.showView, VideoClickEvent(this))

            RxUtils.doubleClick(holder1.videoSetView, SetCallVideoEvent(this))
            RxUtils.doubleClick(holder1.ringSetView, SetRingtoneEvent(this))
            RxUtils.doubleClick(holder1.refuseView, PreviewRefuseEvent(this))
            RxUtils.doubleClick(holder1.acceptView, PreviewAcceptEvent(this))
            RxUtils.doubleClick(holder1.setView, PreviewSetCallEvent(this))
            // Draws this item's buttons while it is the current one.
            refreshSetButtons()

            holder1.bgView.setOnClickListener(VideoClickToggleListener(this))
            holder1.nameView.text = currentVideo?.nm

            val player = holder1.videoPlayer
            var url = currentVideo?.url
            val title = currentVideo?.nm
            player.titleTextView.visibility = View.GONE
            // The proxy lives on MyApplication so every page, and any later screen, shares one
            // cache.
            val application = player.context.applicationContext as MyApplication
            // 首次使用时创建视频缓存代理
            var proxy = application.proxy
            if (proxy == null) {
                // 1L shl 30 is 1,073,741,824 bytes of cache, with at most 100 files kept.
                proxy = HttpProxyCacheServer.Builder(application).maxCacheSize(1L shl 30).maxCacheFilesCount(100).build()
                application.proxy = proxy
            }
            // Every item needs a url; a null one stops binding with this exception.
            if (url == null) {
                throw NullPointerException("Url can't be null!")
            }
            // A url already cached plays from the local file, otherwise through the proxy.
            // 已缓存则直接播放本地文件
            url = proxy!!.getProxyUrl(url)
            // JZMediaSystem is the media backend, and SCREEN_NORMAL sets the player up in its
            // inline screen mode.
            player.setUp(JZDataSource(url, title), Jzvd.SCREEN_NORMAL, JZMediaSystem::class.java)

            // The image at pvurl is loaded into the player's poster view.
            Glide.with(this.context).load(currentVideo?.pvurl).into(holder1.videoPlayer.posterImageView)
            // The display type is a static Jzvd setting, so it applies to every player.
            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT)
            // Only the item at startPosition starts playing when bound; the others start from the
            // scroll listener once they settle. A player already prepared is started, otherwise
            // preloading is cleared and startVideo is called.
            if (startPosition == position) {
                if (isInternetAvailable()) {
                    val jzvd1 = holder1.videoPlayer
                    if (jzvd1.state == Jzvd.STATE_PREPARED) {
                        jzvd1.mediaInterface.start()
                    } else {
                        jzvd1.preloading = false
                        jzvd1.startVideo()
                    }
                } else {
                    Toast.makeText(this@VideoListActivity, "网络连接异常！", Toast.LENGTH_LONG).show()
                }
            }
            // A neighbouring page bound ahead of the scroll leaves the page on screen current.
            if (shownHolder != null && position != lastPosition) {
                currentHolder = shownHolder
                currentVideo = shownVideo
            }
        }

        override fun onCreateHolder(): BaseRecViewHolder {
            return VideoViewHolder(getViewByRes(R.layout.item_video_detail))
        }
    }

    /**
     * Looks up each child view once per holder; refreshSetButtons switches showLayout and
     * showRightLayout against setLayout.
     */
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
