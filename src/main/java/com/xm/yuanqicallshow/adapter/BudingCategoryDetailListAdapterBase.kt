/*
 * Supplies cells for a category detail list, with one of two cell layouts chosen by the viewType
 * given to the constructor. createItemViewHolder inflates the matching binding and wraps it in its
 * holder. bindItemView checks the holder's class and hands it the ThemeData at that position. Each
 * holder loads the theme's detail cover URL as a bitmap into its cover image through Glide.
 */
package com.xm.yuanqicallshow.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.xm.yuanqicallshow.databinding.BudingRecycleItemCallShowListBinding
import com.xm.yuanqicallshow.databinding.YuanqiRecycleItemCallShowListBinding

/**
 * 来电秀分类详情列表适配器，viewType 为 0 时使用 Buding 样式，否则使用 Yuanqi 样式
 */
class BudingCategoryDetailListAdapterBase(private val viewType: Int) : BaseFakeCategoryDetailListAdapter() {

    class BudingCallShowListItemViewHolder(private val binding: BudingRecycleItemCallShowListBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(themeData: ThemeData) {
            // RESOURCE caches only the decoded, transformed image on disk, not the original
            // download.
            Glide.with(itemView.context).asBitmap().load(themeData.detailCoverUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.ivCover)
        }
    }

    class YuanqiCallShowListItemViewHolder(private val binding: YuanqiRecycleItemCallShowListBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(themeData: ThemeData) {
            Glide.with(itemView.context).asBitmap().load(themeData.detailCoverUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.ivCover)
        }
    }

    /**
     * A holder of neither class is left unbound. Each element of items must be a ThemeData or the
     * cast throws.
     */
    override fun bindItemView(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BudingCallShowListItemViewHolder) {
            holder.bind(items[position] as ThemeData)
        } else if (holder is YuanqiCallShowListItemViewHolder) {
            holder.bind(items[position] as ThemeData)
        }
    }

    /**
     * The viewType argument is not read; the constructor field decides, so every cell of one
     * adapter uses the same layout. For example, 0 gives the Buding cell, while 1 or -1 gives the
     * Yuanqi cell.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (this.viewType == 0) {
            val binding = BudingRecycleItemCallShowListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BudingCallShowListItemViewHolder(binding)
        } else {
            val binding = YuanqiRecycleItemCallShowListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            YuanqiCallShowListItemViewHolder(binding)
        }
    }
}
