package com.yx.callshow.cool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list it does not copy: items added to that list show after
 * notifyDataSetChanged. Subclasses make the holder (onCreateHolder, with getViewByRes) and bind it
 * (onHolder).
 */
abstract class BaseRecAdapter<T>(private val list: List<T>?) : RecyclerView.Adapter<BaseRecViewHolder>() {
    lateinit var context: Context
    private var parent: ViewGroup? = null

    abstract fun onHolder(holder: BaseRecViewHolder, item: T, position: Int)

    abstract fun onCreateHolder(): BaseRecViewHolder

    /** Inflates the layout for a new holder, with the RecyclerView's layout params. */
    fun getViewByRes(res: Int): View = LayoutInflater.from(context).inflate(res, parent, false)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecViewHolder {
        context = parent.context
        this.parent = parent
        return onCreateHolder()
    }

    override fun onBindViewHolder(holder: BaseRecViewHolder, position: Int) {
        onHolder(holder, list!![position], position)
    }

    override fun getItemCount(): Int = list?.size ?: 0
}
