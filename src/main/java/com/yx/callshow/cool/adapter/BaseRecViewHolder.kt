package com.yx.callshow.cool.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of BaseRecAdapter; subclasses look up their views. */
open class BaseRecViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
