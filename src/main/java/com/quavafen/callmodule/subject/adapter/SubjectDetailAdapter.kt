package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding

/** The grid of a subject's themes; a tap hands the position and the theme to [onClick]. */
class SubjectDetailAdapter(private val onClick: (Int, ThemeData) -> Unit) :
    RecyclerView.Adapter<SubjectDetailAdapter.ThemeViewHolder>() {

    private val themes = ArrayList<ThemeData>()

    class ThemeViewHolder(val binding: ItemThemeListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThemeViewHolder(ItemThemeListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = themes[position]
        Glide.with(holder.itemView.context).load(theme.detailCoverUrl).into(holder.binding.ivCover)
        holder.binding.root.setOnClickListener { onClick(holder.bindingAdapterPosition, theme) }
    }

    override fun getItemCount() = themes.size

    fun getData(): List<ThemeData> = ArrayList(themes)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        themes.clear()
        themes.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ThemeData>) {
        val start = themes.size
        themes.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }
}
