package com.yx.callshow.cool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.yx.callshow.cool.R

/** Says that a permission was refused and the feature needs it. */
class PermissionWarningDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_warn)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { dismiss() }
    }
}
