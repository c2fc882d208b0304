/*
 * Fills each row for a video on the device with a MediaStore thumbnail when the item has a content
 * URI, a seconds label from its duration, and the tv_setting marker. The marker shows when the
 * content URI's string form equals the value stored under "CallPhoneVideo". Before that check,
 * each bind clears the key if this app is not the default dialer.
 */
package com.yx.callshow.cool.adapter

import android.content.Context
import android.provider.MediaStore
import android.telecom.TelecomManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.callshow.cool.R
import com.yx.callshow.cool.bean.VideoInfo
import com.yx.callshow.cool.util.MmkvUtil

import lib.common.base.util.transform.GlideRoundTransform

class VideoLocalListAdapter() :
    BaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.item_fragment_video_list) {

    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        if (item.contentUri != null) {
            // The thumbnail is looked up by the item's numeric id; contentUri only decides whether
            // the lookup happens.
            val bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                context.getContentResolver(),
                item.id, MediaStore.Video.Thumbnails.MINI_KIND, null
            )

            Glide.with(context).load(bitmap)
                .transform(GlideRoundTransform(5)).into(holder.getView(R.id.iv_image)
                )
        }
        // Duration is in milliseconds and only the seconds within the minute are shown. For
        // example, 75000 ms gives 15 and shows 00:15, 5000 ms shows 00:05, and 125000 ms also
        // shows 00:05.
        var s = item.duration / 1000 %60
        if (s<10){
            holder.setText(R.id.tv_em,"00:0"+s)
        }else{
            holder.setText(R.id.tv_em,"00:"+s)
        }

        // Clear the chosen call video unless this app is the default dialer
        val telecomManager =
            context!!.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        var systemDefaultDialer = telecomManager.defaultDialerPackage
        if (systemDefaultDialer == null || systemDefaultDialer != context!!.packageName) {
            MmkvUtil.set("CallPhoneVideo", "")
        }
        if (item.contentUri.toString() == MmkvUtil.getString("CallPhoneVideo")) {
            holder.setVisible(R.id.tv_setting, true)
        } else {
            holder.setVisible(R.id.tv_setting, false)
        }
    }
}
