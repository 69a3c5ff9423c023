package com.mobile.ftfx_xatrjych.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wy.ftfx_xatrjych.R

/**
 * A list of rows of [layoutId] (a TextView `tvName`), the selected row drawn selected; a tap on a
 * row goes to the item click listener.
 */
abstract class BaseSelectAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<BaseSelectAdapter.Holder>() {
    var data: List<T> = listOf()
        private set
    private var listener: OnItemClickListener? = null

    fun setNewData(data: List<T>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    abstract fun name(item: T): String

    abstract fun isSelected(item: T): Boolean

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.itemView.findViewById<TextView>(R.id.tvName).text = name(item)
        holder.itemView.isSelected = isSelected(item)
        holder.itemView.setOnClickListener { listener?.onItemClick(position) }
    }

    override fun getItemCount(): Int = data.size

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
