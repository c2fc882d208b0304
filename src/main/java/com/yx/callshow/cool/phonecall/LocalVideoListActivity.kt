/*
 * Lists local videos from 15 to 30 seconds long in a two-column grid and drives the request for
 * this app to become the default dialer. initView sets up the grid and an ad loader, and closing
 * that ad calls requestDefaultDialer. initData queries MediaStore, fills videoList and either
 * shows the grid or a placeholder. requestDefaultDialer shows the settings dialog at once when the
 * app already holds the dialer, or else launches the system request. That request's result returns
 * to onActivityResult under defaultDialerRequestCode, which decides which dialog appears.
 */
package com.yx.callshow.cool.phonecall

import android.app.Activity
import android.app.role.RoleManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.telecom.TelecomManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yx.callshow.cool.AA.aBase.vi.AdCloseListener
import com.yx.callshow.cool.AA.aBase.vi.AdViewLoader
import com.yx.callshow.cool.R
import com.yx.callshow.cool.adapter.VideoLocalListAdapter
import com.yx.callshow.cool.bean.VideoInfo
import com.yx.callshow.cool.dialog.SetTingShowDialog
import com.yx.callshow.cool.ui.base.BaseActivity
import com.yx.callshow.cool.util.StatusBarUtil

import com.blankj.utilcode.util.LogUtils

import app.callshow.ui.LocalVideoItemClickListener
import app.callshow.ui.SetCallPhoneListener
import app.callshow.ui.DialogClickListener

import java.util.concurrent.TimeUnit

class LocalVideoListActivity : BaseActivity() {
    var selectedPath: String? = null
    /**
     * Collects one VideoInfo per row from initData and is handed to the adapter when the adapter
     * is first created.
     */
    val videoList = mutableListOf<VideoInfo>()
    var adapter: VideoLocalListAdapter? = null

    /**
     * Links startActivityForResult in requestDefaultDialer to the check in onActivityResult, so
     * both places must use this same value.
     */
    private val defaultDialerRequestCode = 102

    var adHelper: AdViewLoader? = null

    /**
     * Only the ID and duration are read; each item's URI is built from the ID rather than read
     * from a file-path column.
     */
    private val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION)
    private val selection = "${MediaStore.Video.Media.DURATION} between ? and ?"
    /**
     * MediaStore keeps DURATION in milliseconds, so the bounds become "15000" and "30000". Because
     * SQL between is inclusive, a 30000 ms clip is kept and a 30001 ms clip is dropped.
     */
    private val selectionArgs = arrayOf(
        TimeUnit.MILLISECONDS.convert(15, TimeUnit.SECONDS).toString(),
        TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS).toString()
    )

    override fun setLayoutId(): Int {
        return R.layout.activity_local_video_list
    }

    override fun initData() {
        val query = this.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null)
        // use closes the cursor even if reading throws. A null cursor skips the whole block,
        // leaving the list and both views as they were.
        query?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            while (cursor.moveToNext()) {
                val videoInfo = VideoInfo()
                val id = cursor.getLong(idColumn)
                videoInfo.id = id
                videoInfo.duration = cursor.getInt(durationColumn)
                // Appends the row ID to the collection URI, so ID 42 yields the external video URI
                // ending in /42.
                val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    id)
                videoInfo.contentUri = contentUri
                LogUtils.d("local video $videoInfo")
                videoList.add(videoInfo)
            }
            // With no matching rows the grid is hidden and the placeholder layout shown instead.
            if (videoList.size <= 0) {
                val rcvVideo = findViewById<RecyclerView>(R.id.rcv_local_video)
                rcvVideo.visibility = View.GONE
                val llNoVideo = findViewById<LinearLayout>(R.id.ll_no_video)
                llNoVideo.visibility = View.VISIBLE
            } else {
                val rcvVideo = findViewById<RecyclerView>(R.id.rcv_local_video)
                rcvVideo.visibility = View.VISIBLE
                val llNoVideo = findViewById<LinearLayout>(R.id.ll_no_video)
                llNoVideo.visibility = View.GONE
                // The first non-empty fill creates the adapter, attaches it and registers the item
                // click handler. Later fills only notify the existing adapter.
                if (adapter == null) {
                    adapter = VideoLocalListAdapter()
                    findViewById<RecyclerView>(R.id.rcv_local_video).adapter = adapter
                    adapter?.setNewInstance(videoList)
                    adapter?.setOnItemClickListener(LocalVideoItemClickListener(this))
                } else {
                    adapter?.notifyDataSetChanged()
                }
                Toast.makeText(this, "已为您过滤掉比较大的本地视频！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val localHistoryLayout = findViewById<RelativeLayout>(R.id.rl_local_history_top)
        StatusBarUtil.setPaddingSmart(this, localHistoryLayout)
        StatusBarUtil.darkMode(this, true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        val rcvLocalVideo = findViewById<RecyclerView>(R.id.rcv_local_video)
        // Gives the grid two vertical columns; initData sets only the adapter, so the layout
        // manager comes from here.
        rcvLocalVideo.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        // Closing the ad leads straight into the default-dialer request, passing this activity as
        // the one that receives the result.
        adHelper = AdViewLoader(this, aCloseListener = object : AdCloseListener {
            override fun onAClose() {
                requestDefaultDialer(this@LocalVideoListActivity)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("set default callback $resultCode")
        if (requestCode == defaultDialerRequestCode) {
            // RESULT_OK means the user granted the dialer, so the standard dialog is shown with
            // SetCallPhoneListener. Any other result shows variant 1 with DialogClickListener.
            if (resultCode == Activity.RESULT_OK) {
                val dialog = SetTingShowDialog(this)
                dialog.setSureListener(SetCallPhoneListener(this))
                dialog.show()
            } else {
                val dialog = SetTingShowDialog(this, 1)
                dialog.setSureListener(DialogClickListener())
                dialog.show()
            }
        }
    }

    companion object {
        fun requestDefaultDialer(activity: LocalVideoListActivity) {
            //首先判断是否已经是默认dialer
            val telecomManager = activity.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            // The app already holds the dialer when the system's default dialer package equals
            // this app's package name.
            val isDefaultDialer = telecomManager.defaultDialerPackage == activity.packageName
            if (isDefaultDialer) {
                val dialog = SetTingShowDialog(activity)
                dialog.setSureListener(SetCallPhoneListener(activity))
                dialog.show()
            } else {
                // From Android 10 the dialer is a role, asked for through RoleManager.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) activity.getSystemService(RoleManager::class.java)
                    .createRequestRoleIntent(RoleManager.ROLE_DIALER) else Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                // The package extra is put on either intent, whether it came from RoleManager or
                // the legacy change-dialer action.
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                    activity.packageName)
                // When no activity can handle the intent, it is not started and a toast is shown
                // instead, which avoids an ActivityNotFoundException.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivityForResult(intent, activity.defaultDialerRequestCode)
                } else {
                    Toast.makeText(activity, "该手机暂不支持设置默认电话应用！", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

}
