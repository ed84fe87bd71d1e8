/*
 * Abstract RecyclerView adapter that owns a list of ThemeData and leaves holder creation and
 * binding to subclasses. setData replaces the list and addData appends to it, and both then
 * refresh every row. getData hands out a copy, while subclasses reach the live list through
 * getItems. Binding also attaches the click callback, passing it the bound position and item.
 */
package com.quavafen.callmodule.fakepage

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.ThemeData

/**
 * 假页item预览适配器
 */
abstract class FakeCallShowListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(items: List<ThemeData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(items: List<ThemeData>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getData(): List<ThemeData> {
        // Returns a copy, so callers cannot change the adapter's list without a refresh.
        return mutableListOf<ThemeData>().also {
            it.addAll(items)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The captured position and item stay current because every list change calls
     * notifyDataSetChanged, which rebinds all holders; with no listener set, a click does nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position, items[position])
        }
        bindItemHolder(holder, position)
    }

    /**
     * 创建ViewHolder
     */
    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * 绑定ViewHolder
     */
    abstract fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    protected fun getItems(): ArrayList<ThemeData> {
        return items
    }

    private var onItemClickListener: ((Int, ThemeData) -> Unit)? = null

    /**
     * item点击事件
     */
    fun setOnItemClickListener(listener: ((Int, ThemeData) -> Unit)?) {
        this.onItemClickListener = listener
    }
}
