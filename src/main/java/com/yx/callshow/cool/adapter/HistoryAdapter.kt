/*
 * Binds each DataDTO of a list it holds by reference to a grid cell and loads the cover with
 * Glide. Taps go out through two optional listeners: the CheckBox first writes its state into the
 * item and then reports the item's id, and the cell reports its current adapter position.
 */
package com.yx.callshow.cool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.yx.callshow.cool.R
import com.yx.callshow.cool.bean.VideoListBean

/**
 * The call-history grid: each cell shows a video's cover and name, and in edit mode a CheckBox
 * that ticks the video (`selected`) for deletion.
 */
class HistoryAdapter(val context: Context, val list: List<VideoListBean.DataDTO>) :
    RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    interface OnCheckBoxClickListener {
        fun onItemClick(id: String, checkBox: CheckBox)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var checkBoxClickListener: OnCheckBoxClickListener? = null
    private var itemClickListener: OnItemClickListener? = null

    /** Mirrors CallHistoryActivity.canEdit: true until edit mode is entered, false in it. */
    private var canEdit = true

    fun setOnCheckBoxClickListener(listener: OnCheckBoxClickListener) {
        checkBoxClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Only stores the flag; cells already bound keep their CheckBox visibility until they are
     * bound again, for example after notifyDataSetChanged.
     */
    fun setCanEdit(canEdit: Boolean) {
        this.canEdit = canEdit
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover = view.findViewById<ImageView>(R.id.iv_cover)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val cbSelect = view.findViewById<CheckBox>(R.id.cb_select)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        Glide.with(context).load(item.pvurl).into(holder.ivCover)
        holder.tvName.text = item.nm
        // The box shows only while canEdit is false, that is, in edit mode.
        holder.cbSelect.visibility = if (canEdit) View.GONE else View.VISIBLE
        // Set on every bind from the item, since a recycled holder still carries the last item's
        // tick.
        holder.cbSelect.isChecked = item.selected
        holder.cbSelect.setOnClickListener {
            // The item is updated before the listener runs, so the list already holds the new tick
            // when the listener reads it.
            item.selected = holder.cbSelect.isChecked
            checkBoxClickListener?.onItemClick(item.id.toString(), holder.cbSelect)
        }
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time rather than the bound position, because the cell
            // may have moved since; it is -1 (NO_POSITION) while a removal is pending.
            itemClickListener?.onItemClick(it, holder.adapterPosition)
        }
    }
}
