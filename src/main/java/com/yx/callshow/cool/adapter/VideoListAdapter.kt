/*
 * Fills each row of the video list with a cover loaded by Picasso, the item's name, and a
 * tv_setting marker. The marker shows only when the path that DownloadPaths derives from the
 * item's url equals the value stored under "CallPhoneVideo". Each bind first checks the default
 * dialer and may clear that key, so the marker follows the current dialer state as rows are drawn.
 */
package com.yx.callshow.cool.adapter

import android.content.Context
import android.telecom.TelecomManager
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.squareup.picasso.Picasso
import com.yx.callshow.cool.R
import com.yx.callshow.cool.bean.VideoListBean
import com.yx.callshow.cool.util.MmkvUtil

import app.callshow.core.module.download.DownloadPaths
import lib.common.base.util.transform.PicassoRoundTransform

class VideoListAdapter() :
    BaseQuickAdapter<VideoListBean.DataDTO, BaseViewHolder>(R.layout.item_fragment_video_list) {

    override fun convert(holder: BaseViewHolder, item: VideoListBean.DataDTO) {
        val iv_image = holder.getView<ImageView>(R.id.iv_image)
        // Empty fields clear the row, so a recycled row shows none of the previous item's image or title.
        if (!TextUtils.isEmpty(item.pvurl)) {
            Picasso.get().load(item.pvurl).transform(PicassoRoundTransform(5)).into(iv_image)
        } else {
            // Cancelling first stops an earlier load, still running for this recycled view, from
            // filling it after it has been cleared.
            Picasso.get().cancelRequest(iv_image)
            iv_image.setImageDrawable(null)
        }
        if (!TextUtils.isEmpty(item.nm)){
            holder.setText(R.id.tv_em,item.nm)
        } else {
            holder.setText(R.id.tv_em, "")
        }

        // Clear the chosen call video unless this app is the default dialer
        val telecomManager =
            context!!.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // defaultDialerPackage can be null when no default dialer is set; the next check treats
        // that the same as another app being the default.
        var systemDefaultDialer = telecomManager.defaultDialerPackage
        if (systemDefaultDialer == null || systemDefaultDialer != context!!.packageName) {
            MmkvUtil.set("CallPhoneVideo", "")
        }
        // The stored value is compared with the derived path, not with the raw url, so an item is
        // marked only when its derived path was the one saved.
        if (DownloadPaths.getVideoPath(item.url) == MmkvUtil.getString("CallPhoneVideo")) {
            holder.setVisible(R.id.tv_setting, true)
        } else {
            holder.setVisible(R.id.tv_setting, false)
        }
    }
}
