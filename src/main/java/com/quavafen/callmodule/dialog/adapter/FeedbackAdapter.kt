package com.quavafen.callmodule.dialog.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.quavafen.callshow.StringDecoder

class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    data class FeedbackItem(val type: Int, val label: String, var isChecked: Boolean = false)

    private val items = arrayListOf(
            FeedbackItem(type = 1, label = StringDecoder.decode("")),
            FeedbackItem(type = 2, label = StringDecoder.decode("")),
            FeedbackItem(type = 2, label = StringDecoder.decode("")),
            FeedbackItem(type = 2, label = StringDecoder.decode("")),
            FeedbackItem(type = 2, label = StringDecoder.decode("")),
            FeedbackItem(type = 3, label = StringDecoder.decode("")),
            FeedbackItem(type = 1, label = StringDecoder.decode("")),
            FeedbackItem(type = 2, label = StringDecoder.decode("")),
            FeedbackItem(type = 2, label = StringDecoder.decode("")),
            FeedbackItem(type = 2, label = StringDecoder.decode("")),
            FeedbackItem(type = 2, label = StringDecoder.decode(""))
    )

    override fun getItemCount(): Int {
        val size = items.size
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return size
    }

    override fun getItemViewType(position: Int): Int {
        val type = items[position].type
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedbackTitleViewHolder) {
            holder.bind(items[position])
        } else if (holder is FeedbackItemViewHolder) {
            holder.bind(items[position])
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == 1) {
            FeedbackTitleViewHolder(RecycleItemFeedbackDialogTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            FeedbackItemViewHolder(RecycleItemFeedbackDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return holder
    }

    // 获取选中状态列表
    fun getCheckedItems(): List<FeedbackItem> {
        val list = ArrayList<FeedbackItem>()
        list.addAll(items.filter { it.isChecked })
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return list
    }

    class FeedbackTitleViewHolder(private val binding: RecycleItemFeedbackDialogTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedbackItem) {
            binding.tvTitle.text = item.label
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    class FeedbackItemViewHolder(private val binding: RecycleItemFeedbackDialogItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedbackItem) {
            binding.root.setOnClickListener {
                onItemClick(item, this, it)
            }
            binding.tvLabel.text = item.label

            updateCheckIcon(item.isChecked)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        private fun updateCheckIcon(isChecked: Boolean) {
            if (isChecked) {
                NotificationPermissionHelper.showView(binding.ivCheck)
            } else {
                NotificationPermissionHelper.hideView(binding.ivCheck)
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        companion object {

            @JvmStatic
            fun onItemClick(item: FeedbackItem, holder: FeedbackItemViewHolder, view: View) {
                item.isChecked = !item.isChecked
                holder.updateCheckIcon(item.isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }
    }
}
