/*
 * Binds each column to a chip whose drawable and text colour come from the item's selected flag.
 */
package com.yx.callshow.cool.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.callshow.cool.R
import com.yx.callshow.cool.bean.ColumnSutBean

/** The ring columns as chips; the selected one is highlighted. */
class ColumnSubAdapter() :
    BaseQuickAdapter<ColumnSutBean.Data.Col, BaseViewHolder>(R.layout.item_column_sub) {

    override fun convert(holder: BaseViewHolder, item: ColumnSutBean.Data.Col) {
        holder.setText(R.id.tv_name, item.name)
        // Both branches set the background and the colour, because a recycled holder keeps the
        // previous item's styling and would otherwise show a stale highlight.
        if (item.selected) {
            holder.setBackgroundResource(R.id.tv_name, R.drawable.ring_chip_selected)
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFF"))
        } else {
            holder.setBackgroundResource(R.id.tv_name, R.drawable.ring_chip)
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"))
        }
    }
}
