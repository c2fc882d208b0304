/*
 * Renders the profile tab: a top banner ad, entries that open other screens, and a protection icon
 * whose visibility shows whether a chain of device permissions has passed. getWarnStatu runs on
 * every onResume and again when ProtectActivity returns with request code PROTECT. It first stores
 * the manufacturer and notification state in fields, then walks the permission checks for that
 * manufacturer. Only when every check in the chain passes is the icon hidden and the
 * shared-preferences key "pre" set to true; any failure shows the icon and stores false. Opening
 * the local video list is gated behind a storage permission request.
 */
package com.yx.callshow.cool.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.SPUtils
import com.umeng.analytics.MobclickAgent
import com.yx.callshow.cool.AA.AdConfig
import com.yx.callshow.cool.AA.AdPosition
import com.yx.callshow.cool.AA.aBase.ba.AdBannerLoader
import com.yx.callshow.cool.R
import com.yx.callshow.cool.dialog.PermissionWarningDialog
import com.yx.callshow.cool.phonecall.LocalVideoListActivity
import com.yx.callshow.cool.ui.base.BaseFragment
import com.yx.callshow.cool.ui.web.WebHelper
import com.yx.callshow.cool.util.AppRomutils
import com.yx.callshow.cool.util.LockUtil
import com.yx.callshow.cool.util.NotificationsUtils
import com.yx.callshow.cool.util.RxUtils
import com.yx.callshow.cool.util.StatusBarUtil

import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

class MineFragment : BaseFragment() {
    override fun setLayoutResId(): Int {
        return R.layout.fragment_mine
    }

    override fun initData() {
        // The banner container is collapsed unless AdConfig's isShowA2 flag is set.
        if (!AdConfig.getInstance().isShowA2) {
            requireView().findViewById<FrameLayout>(R.id.fl_container).visibility = View.GONE
        }
    }

    override fun initView() {
        // Pads the top bar so it clears the status bar; activity!! throws if the fragment is not
        // attached.
        StatusBarUtil.setPaddingSmart(activity!!, requireView().findViewById<RelativeLayout>(R.id.rl_mine_top))
        // The banner is loaded with whatever response AdConfig holds for the mine-top position,
        // into the same container that initData hides when isShowA2 is false.
        val aLoad =
            AdBannerLoader(activity!!, requireView().findViewById<FrameLayout>(R.id.fl_container))
        val aBean = AdConfig.getInstance().getAResponse(AdPosition.MINE_TOP_BANNER)
        aLoad.load(aBean)


        // The protect screen is started for a result so that onActivityResult can re-run
        // getWarnStatu when it closes.
        RxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_protect), object : RxUtils.OnEvent {
            override fun onEventClick() {
               startActivityForResult(Intent(getActivity(), ProtectActivity::class.java), PROTECT)
            }
        })

        RxUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_call_show), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(), CallHistoryActivity::class.java))
            }
        })

        // Importing a local video needs storage access first, so this click goes through
        // checkAndRequestPermission instead of starting the activity directly.
        RxUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_set_local), object : RxUtils.OnEvent {
            override fun onEventClick() {
                checkAndRequestPermission()
            }
        })
        RxUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_setting), object : RxUtils.OnEvent {
            override fun onEventClick() {
               startActivity(Intent(requireActivity(), MineActivity::class.java))
            }
        })
        RxUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_xy), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Each tracked entry logs an analytics event id before it navigates.
                MobclickAgent.onEvent(context, "xhxy")

                // Opens the agreement page in the in-app web view, with the title shown on that
                // page.
                WebHelper.showWeb(
                    context,
                    "http://h5.example/agreement/useragreement.html", "用户协议"
                )
            }
        })
        RxUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_gywm), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(activity, "gywm")
                startActivity(Intent(requireActivity(), AboutUsActivity::class.java))
            }
        })
        RxUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.rl_lxkf_mine), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(activity, "lxkf")
                startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
            }
        })
    }

    /**
     * Assigned from Build.MANUFACTURER on each check; it selects which branch of getWarnStatu
     * runs.
     */
    private var manufacturer: String? = null
    /**
     * Set by getWarnStatu before it calls getNotificationPre, which reads it; calling
     * getNotificationPre earlier would see a stale or default false.
     */
    private var notificationEnabled  = false
    private var notificationChannelEnabled = false
    /**
     * Request code shared by startActivityForResult and onActivityResult.
     */
    val PROTECT = 2

    /**
     * Below API 26 only the app-wide notification switch counts. From API 26 on, the channel with
     * id "Notifa" must also be enabled: app switch on but channel off gives false. This call also
     * overwrites notificationChannelEnabled.
     */
    fun getNotificationPre() :Boolean{
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            notificationEnabled
        }else{
            notificationChannelEnabled = NotificationsUtils.checkNotificationsChannelEnabled(requireActivity(),"Notifa")
            notificationEnabled&&notificationChannelEnabled
        }

    }


    private fun getWarnStatu() {
        // The manufacturer string is compared case-sensitively against exact literals below, so
        // any other spelling falls through to the default branch.
        manufacturer = Build.MANUFACTURER
        notificationEnabled = NotificationsUtils.areNotificationsEnabled(requireActivity())

        val notificationPre = getNotificationPre()

        // Strictest branch: notifications, overlay, the two AppOps checks and then the shared ROM,
        // lock and usage-access checks must all pass, in that order.
        if ("Xiaomi" == manufacturer) {
            if (notificationPre) {
                if (checkFloatPermission(requireActivity())) {
                    if (canShowLockView(requireActivity())) {
                        if (canBackgroundStart(requireActivity())) {
                            if (AppRomutils.checkRomPermission(activity) && LockUtil.isNoOption(activity) && LockUtil.isStatAccessPermissionSet(
                                    activity
                                )
                            ) {
                                // Success path: hide the icon, store true and return early, so the
                                // fallback lines after the nested ifs never run.
                                requireView().findViewById<ImageView>(R.id.iv_protect).visibility = View.GONE
                                SPUtils.getInstance().put("pre",true)
                                return
                            }
                        }
                    }

                }
            }
            // Reached when any nested check fails. For example, overlay denied skips straight
            // here, shows the icon and stores false.
            requireView().findViewById<ImageView>(R.id.iv_protect).visibility = View.VISIBLE
            SPUtils.getInstance().put("pre",false)
        } else if ("vivo" == manufacturer) {
            // This branch uses the vendor provider lookups below, where a result of 0 counts as
            // granted for overlay, background start and lock-screen display.
            if (notificationPre) {
                if (getFloatPermissionStatus(requireActivity()) == 0) {
                    if (getvivoBgStartActivityPermissionStatus(requireActivity()) == 0) {
                        if (getVivoLockStatus(requireActivity()) == 0) {
                            if (AppRomutils.checkRomPermission(activity) && LockUtil.isNoOption(activity) && LockUtil.isStatAccessPermissionSet(
                                    activity
                                )
                            ) {
                                requireView().findViewById<ImageView>(R.id.iv_protect).visibility = View.GONE
                                SPUtils.getInstance().put("pre",true)
                                return
                            }
                        }
                    }

                }

            }
            requireView().findViewById<ImageView>(R.id.iv_protect).visibility = View.VISIBLE
            SPUtils.getInstance().put("pre",false)
        } else if ("OPPO" == manufacturer) {
            // Reduced chain: notifications, overlay and the three shared checks only, with no
            // AppOps or provider lookups.
            if (notificationPre) {
                if (checkFloatPermission(requireActivity())) {
                    if (AppRomutils.checkRomPermission(activity) && LockUtil.isNoOption(activity) && LockUtil.isStatAccessPermissionSet(
                            activity
                        )
                    ) {
                        requireView().findViewById<ImageView>(R.id.iv_protect).visibility = View.GONE
                        SPUtils.getInstance().put("pre",true)
                        return
                    }

                }

            }
            requireView().findViewById<ImageView>(R.id.iv_protect).visibility = View.VISIBLE
            SPUtils.getInstance().put("pre",false)
        } else {
            // Every other manufacturer uses the same reduced chain as the branch above.
            if (notificationPre) {
                if (checkFloatPermission(requireActivity())) {
                    if (AppRomutils.checkRomPermission(activity) && LockUtil.isNoOption(activity) && LockUtil.isStatAccessPermissionSet(
                            activity
                        )
                    ) {
                        requireView().findViewById<ImageView>(R.id.iv_protect).visibility = View.GONE
                        SPUtils.getInstance().put("pre",true)
                        return
                    }

                }

            }
            requireView().findViewById<ImageView>(R.id.iv_protect).visibility = View.VISIBLE
            SPUtils.getInstance().put("pre",false)
        }
    }


    /**
     * 检查锁屏权限
     */
    fun getVivoLockStatus(context: Context): Int {
        // Looks up this package's row in the vendor permission provider and returns its
        // currentstate column. A null cursor, an empty result or any thrown error all give 1,
        // which getWarnStatu treats as not granted because it tests for 0.
        val pkgName = context.packageName
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkgName)
        try {
            val cursor =
                context.contentResolver.query(uri, null, selection, selectionArgs, null)
            if (cursor != null) {
                val resultSet = cursor.moveToFirst()
                return if (!resultSet) {
                    // The cursor is closed on both paths before returning, because the return
                    // happens inside the if expression.
                    cursor.close()
                    1
                } else {
                    val currentstate = cursor.getInt(cursor.getColumnIndex("currentstate"))
                    cursor.close()
                    currentstate
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return 1
    }


    /**
     * Does the same lookup as getVivoLockStatus against the background-activity-start table. It
     * returns the row's currentstate, or 1 when there is no cursor, no row or an error.
     */
    fun getvivoBgStartActivityPermissionStatus(context: Context): Int {
        val pkgName = context.packageName
        val uri =
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkgName)
        try {
            val cursor =
                context.contentResolver.query(uri, null, selection, selectionArgs, null)
            if (cursor != null) {
                val resultSet = cursor.moveToFirst()
                return if (!resultSet) {
                    cursor.close()
                    1
                } else {
                    val currentstate = cursor.getInt(cursor.getColumnIndex("currentstate"))
                    cursor.close()
                    currentstate
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return 1
    }

    /**
     * 悬浮窗权限
     */
    fun getFloatPermissionStatus(context: Context?): Int {
        // Returns the overlay status as the first provider's currentlmode column when a row
        // exists. Otherwise it returns whatever getFloatPermissionStatus2 gives. A null context
        // fails here with IllegalArgumentException.
        requireNotNull(context) { "context is null" }
        val pkgName = context.packageName
        val uri =
            Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkgName)
        val cursor = context.contentResolver.query(uri, null, selection, selectionArgs, null)
        if (cursor != null) {
            cursor.columnNames
            val resultSet = cursor.moveToFirst()
            return if (!resultSet) {
                cursor.close()
                // With no row in the first provider, the second one is tried before settling on a
                // value.
                getFloatPermissionStatus2(context)
            } else {
                val currentlmode = cursor.getInt(cursor.getColumnIndex("currentlmode"))
                cursor.close()
                currentlmode
            }
        }
        return getFloatPermissionStatus2(context)
    }

    /**
     * Second overlay source, which reads the currentmode column. A null cursor or no row yields 1,
     * so the caller's test for 0 fails.
     */
    private fun getFloatPermissionStatus2(context: Context): Int {
        val pkgName = context.packageName
        val uri =
            Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkgName)
        val cursor = context.contentResolver.query(uri, null, selection, selectionArgs, null)
        if (cursor != null) {
            val resultSet = cursor.moveToFirst()
            return if (!resultSet) {
                cursor.close()
                1
            } else {
                val currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"))
                cursor.close()
                currentmode
            }
        }
        return 1
    }

    /**
     * 检查后台显示弹窗权限
     */
    fun canBackgroundStart(context: Context): Boolean {
        // Calls checkOpNoThrow(op, uid, package) through reflection so that a raw int op code can
        // be passed. Any reflection, invocation or cast failure is caught and yields false.
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            val op = 10021
            val method =
                ops.javaClass.getMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
            val result = method.invoke(
                ops,
                op,
                Process.myUid(),
                context.packageName
            ) as Int
            // Only MODE_ALLOWED counts as granted; ignored, errored or default modes all return
            // false.
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 检测是否开启锁屏显示
     */
    fun canShowLockView(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            // Uses the same reflective check as canBackgroundStart, only with op code 10020.
            val op = 10020
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            val result = method.invoke(
                ops,
                op,
                Process.myUid(),
                context.packageName
            ) as Int
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 检查悬浮窗权限
     */
    fun checkFloatPermission(context: Context): Boolean {
        // Reads the overlay permission through the hosting activity rather than the passed
        // context, so the fragment must be attached.
        return Settings.canDrawOverlays(requireActivity())
    }

    @get:RequiresApi(api = Build.VERSION_CODES.M)
    private val isIgnoringBatteryOptimizations: Boolean
        get() {
            var isIgnoring = false
            // Reports whether this package is exempt from battery optimizations; requireActivity
            // throws if the fragment is detached.
            val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(requireActivity().packageName)
            }
            return isIgnoring
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the protect screen's result triggers a recheck; other request codes are only passed
        // to super.
        if (requestCode==PROTECT){
            getWarnStatu()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so coming back from system settings updates both the icon
        // and the stored flag.
        getWarnStatu()
    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        // Requests both storage permissions. The local video list opens only when the emitted
        // result's granted is true; otherwise a warning dialog is shown.
        RxPermissions(this).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(Consumer<Permission> {
                    // requestEachCombined emits a single combined Permission, so granted is true
                    // only when both storage permissions were granted.
                    if (it.granted) {
                        startActivity(Intent(requireActivity(), LocalVideoListActivity::class.java))
                    } else {
                        // getActivity()!! throws if the fragment was detached before the
                        // permission result arrived.
                        val warnDialog = PermissionWarningDialog(getActivity()!!)
                        warnDialog.show()
                    }
                })
    }
}
