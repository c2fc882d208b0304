/*
 * Binds each sub-category column to a row showing its cover image and name, and styles the row by
 * the item's isSelected flag. Selected rows get the bg_white background and purple text; other
 * rows get no background and dark grey text.
 */
package com.yx.callshow.cool.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.callshow.cool.R
import com.yx.callshow.cool.bean.VideoSubBean

class VideoSubAdapter() :
    BaseQuickAdapter<VideoSubBean.DataDTO.ColsDTO, BaseViewHolder>(R.layout.item_fragment_video_sub_cat) {

    override fun convert(holder: BaseViewHolder, item: VideoSubBean.DataDTO.ColsDTO) {
        if (!TextUtils.isEmpty(item.simg)) {
            Glide.with(context).load(item.simg).into(holder.getView<ImageView>(R.id.iv_cover))
        }
        if (!TextUtils.isEmpty(item.name)){
            holder.setText(R.id.tv_em,item.name)
        }
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's selection styling.
        if (item.isSelected){
            holder.setBackgroundResource(R.id.ll_content,R.drawable.bg_white)
            holder.setTextColor(R.id.tv_em, Color.parseColor("#B264FF"))
        }else{
            holder.setBackgroundResource(R.id.ll_content,0)
            holder.setTextColor(R.id.tv_em, Color.parseColor("#333333"))
        }
    }
}
