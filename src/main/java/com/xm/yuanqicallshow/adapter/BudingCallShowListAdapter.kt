/*
 * Lists call-show themes as cover images, using one of two row layouts chosen per adapter
 * instance. The constructor's type sets the layout for every row: 0 uses the Buding item binding,
 * and any other value uses the Yuanqi one. createItemHolder and bindItemHolder are hooks from
 * FakeCallShowListAdapter. Binding checks the holder's class, casts the item at that position in
 * getItems() to ThemeData, and then loads its detailCoverUrl as a bitmap into ivCover with Glide.
 */
package com.xm.yuanqicallshow.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.FakeCallShowListAdapter
import com.xm.yuanqicallshow.databinding.BudingRecycleItemCallShowListBinding
import com.xm.yuanqicallshow.databinding.YuanqiRecycleItemCallShowListBinding

class BudingCallShowListAdapter(private val type : Int) : FakeCallShowListAdapter() {

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For example, type 1 or -1 both fall to the Yuanqi layout.
        if (type == 0) {
            val binding = BudingRecycleItemCallShowListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BudingCallShowListItemViewHolder(binding)
        } else {
            val binding = YuanqiRecycleItemCallShowListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return YuanqiCallShowListItemViewHolder(binding)
        }
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound.
        if (holder is BudingCallShowListItemViewHolder) {
            // The cast throws if the list holds an item that is not ThemeData.
            holder.bind(getItems()[position] as ThemeData)
        } else if (holder is YuanqiCallShowListItemViewHolder) {
            holder.bind(getItems()[position] as ThemeData)
        }
    }

    class BudingCallShowListItemViewHolder(
        private val binding: BudingRecycleItemCallShowListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(themeData: ThemeData) {
            Glide.with(itemView.context)
                .asBitmap()
                .load(themeData.detailCoverUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.ivCover)
        }
    }

    class YuanqiCallShowListItemViewHolder(
        private val binding: YuanqiRecycleItemCallShowListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Same loading as the Buding holder; only the binding class differs.
         */
        fun bind(themeData: ThemeData) {
            Glide.with(itemView.context)
                .asBitmap()
                .load(themeData.detailCoverUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.ivCover)
        }

    }
}
