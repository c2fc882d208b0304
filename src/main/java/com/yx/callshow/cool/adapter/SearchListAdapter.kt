package com.yx.callshow.cool.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.callshow.cool.R
import com.yx.callshow.cool.bean.ColumnListBean

/**
 * The ring items a search found: title, singer, a play or pause mark from `playing`, and a
 * button that hands the row's item to the set listener.
 */
class SearchListAdapter() : BaseQuickAdapter<ColumnListBean.Data, BaseViewHolder>(R.layout.item_srarch_list) {
    private var mLinstener: Linstener? = null

    fun setSetListener(listener: Linstener?) {
        mLinstener = listener
    }

    override fun convert(holder: BaseViewHolder, item: ColumnListBean.Data) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_singer, item.singer)
        holder.setImageResource(R.id.iv_play, if (item.playing) R.drawable.ring_pause else R.drawable.ring_play)
        holder.getView<View>(R.id.tv_set).setOnClickListener {
            mLinstener?.onClick(item)
        }
    }

    interface Linstener {
        fun onClick(bean: ColumnListBean.Data)
    }
}
