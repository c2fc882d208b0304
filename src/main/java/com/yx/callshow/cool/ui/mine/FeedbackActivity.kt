/*
 * Feedback screen that collects a message and an 11-character contact number, packs them into a
 * FeedbackBean with the app version name and a device id, and hands it to the view model's submit.
 * initView wires every listener. The text watchers keep a character counter and the placeholder
 * hints in step with the two fields. startObserve listens to the view model's message LiveData,
 * and each message closes the screen. A separate contact dialog copies a fixed text to the
 * clipboard.
 */
package com.yx.callshow.cool.ui.mine

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.yx.callshow.cool.R
import com.yx.callshow.cool.bean.FeedbackBean
import com.yx.callshow.cool.ui.base.BaseVMActivity
import com.yx.callshow.cool.util.StatusBarUtil
import com.yx.callshow.cool.vm.FeedbackViewModel

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivity : BaseVMActivity<FeedbackViewModel>() {
    /**
     * Created on the first showContact call and reused afterwards, so repeated taps show the same
     * Dialog instance.
     */
    var mDialog: Dialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        findViewById<TextView>(R.id.tv_title).setText("意见反馈")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        findViewById<EditText>(R.id.et_idea).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows the field's current length, e.g. 42 characters displays
                // 42/300; the toast repeats on every change while the length is 300 or more.
                findViewById<TextView>(R.id.tv_content_size).text = "${findViewById<EditText>(R.id.et_idea).text.length}/300"
                if (findViewById<EditText>(R.id.et_idea).text.length >= 300) {
                    ToastUtils.showShort("已达到最大输入限制")
                }
                //判断是否为空（删掉首尾空格,看还有没有字符）
                if (s.toString().trim { it <= ' ' }.length > 0) {
                    // The trim predicate drops every character whose code is at most that of a
                    // space, so a field holding only tabs or newlines still counts as empty and
                    // keeps the hint visible.
                    findViewById<TextView>(R.id.tv_hinttext).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_hinttext).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //判断是否为空（删掉首尾空格,看还有没有字符）
                if (s.toString().trim { it <= ' ' }.length > 0) {
                    // Same emptiness rule as the idea field, applied to the phone hint.
                    findViewById<TextView>(R.id.tv_phone_hint).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_phone_hint).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Length is counted on the untrimmed text, so spaces count toward the 11; any
                // other length gets the phone-number toast.
                if (findViewById<EditText>(R.id.et_phone).text.toString().length == 11) {
                    // Reached only with an 11-character phone field, so in practice the else
                    // branch fires when the idea text is blank after trimming.
                    if (!StringUtils.isEmpty(findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }) && !StringUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' })  && findViewById<EditText>(R.id.et_phone).text.toString().length == 11) {
                        // Both content and contactInformation take the trimmed field text, not the
                        // raw input.
                        var max = FeedbackBean()
                        max.appSource = "xkldx"
                        max.appVersion = AppUtils.getAppVersionName()
                        var deviceId = DeviceUtils.getUniqueDeviceId()
                        max.deviceId = deviceId
                        max.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
                        max.contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                        // Whatever the view model then posts to message is handled in
                        // startObserve.
                        mViewModel.submit(max)
                    } else {
                        ToastUtils.showShort("反馈内容或者联系人不能为空")
                    }
                } else {
                    ToastUtils.showShort("请输入正确的手机号码")
                }
            }
        })
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                showContact()
            }

        })
    }

    private fun showContact() {
        // The content view and click listeners are set again on every call, replacing those
        // attached to the reused dialog earlier.
        if (mDialog == null) mDialog = Dialog(this, R.style.SelectSexDialogStyle)
        mDialog!!.setContentView(R.layout.dialog_lxkf)
        val close = mDialog!!.findViewById<View>(R.id.iv_close)
        close.setOnClickListener { mDialog!!.dismiss() }
        val llQun = mDialog!!.findViewById<View>(R.id.ll_qun)
        llQun.setOnClickListener {
            // Copies the fixed text under the label Label and confirms with a toast; the dialog
            // stays open.
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText(
                "Label",
                "1234567890"
            )
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            Toast.makeText(getApplication(), "复制成功", Toast.LENGTH_SHORT).show()
        }
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.show()
    }

    override fun startObserve() {
        // Every emitted message is shown as a toast and then finishes the activity, whatever its
        // content.
        mViewModel.message.observe(this, { t ->
            ToastUtils.showShort(t)
            finish()
        })
    }

    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initVM(): FeedbackViewModel {
        // getViewModel resolves the instance through Koin's Android view model extension.
        return getViewModel()
    }
}
