/*
 * Binds each search-history string to a row and passes that string to the listener set through
 * setDeleteListener when the row's delete icon is tapped. If no listener is set, the tap does
 * nothing.
 */
package com.yx.callshow.cool.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.callshow.cool.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchHiAdapter() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_base_search_hi) {
    var mLinstener: Linstener? = null
    fun setDeleteListener(listener: Linstener?) {
        mLinstener = listener
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_hi, item)
        holder.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            // The callback is posted to the main dispatcher rather than run inline, so the
            // listener runs after the click handler has returned.
            GlobalScope.launch(Dispatchers.Main) {
                if (mLinstener != null) {
                    mLinstener?.onClick(item)
                }
            }
        }
    }

    interface Linstener {
        fun onClick(str: String)
    }
}
