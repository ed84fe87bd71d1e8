/*
 * Base RecyclerView adapter for a secondary list of ThemeData items. The base class owns the item
 * list, the row click dispatch and the full-list refresh. Subclasses supply the view holders
 * through createItemViewHolder and fill them through bindItemView. setData replaces the list and
 * addData appends to it, and both redraw every row. getData hands out a new list, so callers who
 * change it do not change the adapter.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData

/**
 * @desc 假页面列表二级页面Adapter基类
 */
abstract class BaseFakeCategoryDetailListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 列表项点击监听器
     */
    private var itemClickListener: ((position: Int, data: ThemeData) -> Unit)? = null

    /**
     * 列表数据（受保护的，供子类访问）
     */
    protected val items = arrayListOf<ThemeData>()

    /**
     * 追加数据并刷新整个列表（外部调用）
     * @param data 要追加的数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<ThemeData>) {
        // New items go after the existing ones, and the whole list is redrawn even when data is
        // empty; callers paging in results rely on this to keep earlier rows.
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 获取当前列表数据（外部调用）
     */
    fun getData(): MutableList<ThemeData> = mutableListOf<ThemeData>().also { it.addAll(items) }

    /**
     * 列表项数量
     */
    override fun getItemCount() = items.size

    /**
     * 设置列表项点击监听器（外部调用）
     * @param onItemClick 点击回调方法
     */
    fun setItemClickListener(onItemClick: ((position: Int, data: ThemeData) -> Unit)?) {
        // Passing null removes the callback. Row click handlers read this field when a click
        // happens, so a new listener also applies to rows that are already bound.
        itemClickListener = onItemClick
    }

    /**
     * 将数据与指定位置的列表项视图绑定
     * @param holder 目标ViewHolder
     * @param position 数据对应列表项index
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The handler is set again on every bind, so a recycled holder reports its current
        // position. addData and setData both call notifyDataSetChanged, which rebinds rows, so the
        // position captured here matches items after those calls.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(
                position, items[position]
            )
            // The analytics tracking call runs on every click, after the callback, even when no
            // listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The subclass binds after the base click handler is attached, so a subclass that sets its
        // own click listener on itemView replaces the base handler.
        bindItemView(holder, position)
    }

    /**
     * 将数据与指定位置的列表项视图绑定（子类实现）
     * @param holder 目标ViewHolder
     * @param position 数据对应列表项index
     */
    abstract fun bindItemView(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * 创建指定类型的列表项视图并返回对应ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    /**
     * 创建指定类型的列表项视图并返回对应ViewHolder（子类实现）
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * 更新列表数据并刷新整个列表
     * @param itemList 新的列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun setData(itemList: List<ThemeData>) {
        // The list is cleared before the copy, so afterwards items holds exactly the entries of
        // itemList, in the same order.
        items.clear()
        items.addAll(itemList)
        notifyDataSetChanged()
    }
}
