package com.yx.callshow.cool.util

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings

/** The usage-access ("有权查看使用情况的应用") checks. */
object LockUtil {

    /** Whether the system has the usage-access settings page the user is sent to. */
    fun isNoOption(context: Context?): Boolean {
        if (context == null) return false
        val list = context.packageManager.queryIntentActivities(
            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY
        )
        return list.isNotEmpty()
    }

    /** Whether the user has granted the app usage access. */
    fun isStatAccessPermissionSet(context: Context?): Boolean {
        if (context == null) return false
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }
}
