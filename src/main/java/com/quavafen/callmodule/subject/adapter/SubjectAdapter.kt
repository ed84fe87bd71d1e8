/*
 * Shows CategoryBean items in a RecyclerView with one row layout for every item. setData replaces
 * the whole list and redraws it. onBindViewHolder passes the item at each position to its holder,
 * which sets the title, loads the background with Glide and attaches a click listener for that
 * category.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import java.util.ArrayList

class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own copy, filled only by setData, so later changes to the caller's list stay
     * hidden until setData runs again.
     */
    private val categories = ArrayList<CategoryBean>()

    class SubjectItemViewHolder(private val binding: RecycleItemSubjectListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: CategoryBean) {
            val context = binding.root.context
            // The title is a decoded prefix followed by the category name.
            binding.tvTitle.text = StringDecoder.decode("") + bean.name
            // Loads the background as a bitmap and cross-fades it in. It is cropped to fill the
            // view first, so the base_dp_14 rounded corners match the visible edges.
            Glide.with(context)
                .asBitmap()
                .load(bean.backgroundUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14))
                        )
                )
                .into(binding.ivPicture)
            // A new listener is set on every bind, so a recycled row never keeps the category of
            // the item it showed before.
            binding.root.setOnClickListener(CategoryClickListener(bean))
        }

        companion object {
            val viewType = 0
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns only SubjectItemViewHolder, whatever
        // the viewType.
        val itemHolder = holder as SubjectItemViewHolder
        itemHolder.bind(categories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecycleItemSubjectListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubjectItemViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<CategoryBean>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }
}
