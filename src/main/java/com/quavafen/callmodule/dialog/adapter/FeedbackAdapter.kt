/*
 * Adapter for a feedback list in which type 1 entries are rendered as section titles and every
 * other entry as a checkable option. The view type of each row is the entry's own type value, and
 * onCreateViewHolder picks the layout from it. A tap on an option flips isChecked on the shared
 * FeedbackItem and updates the holder's icon at once. getCheckedItems later reads those same
 * objects, so the flags set by taps are the only selection state.
 */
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
    /**
     * isChecked is mutable and is changed in place by onItemClick; it starts false for every
     * entry.
     */
    data class FeedbackItem(val type: Int, val label: String, var isChecked: Boolean = false)

    /**
     * List order is display order, so each type 1 title sits directly above the options that
     * follow it.
     */
    private val items = arrayListOf(
            FeedbackItem(type = 1, label = StringDecoder.decode("17aQ1ayb04uI1KWc3Iid2rax0ruB0IK21Ii30o672KOW2ZKr2Iqo")),
            FeedbackItem(type = 2, label = StringDecoder.decode("16md16SG0JG314m53qiO1JOM")),
            FeedbackItem(type = 2, label = StringDecoder.decode("2ZO+2ZKi0aSa1aWK3b2R2paJ")),
            FeedbackItem(type = 2, label = StringDecoder.decode("2Ke71ZOD35iJ1Iya3qeQ1aK+")),
            FeedbackItem(type = 2, label = StringDecoder.decode("2bSv16SG0b6h1r6l37Od")),
            FeedbackItem(type = 3, label = StringDecoder.decode("1LGO1Iul3qGZ2pOs")),
            FeedbackItem(type = 1, label = StringDecoder.decode("17aQ1Yi/0aqs1bml3Iuc1aOP34yq0aua1Ims0KGK2Kma34ys")),
            FeedbackItem(type = 2, label = StringDecoder.decode("16+M1ZSp046M2pOs")),
            FeedbackItem(type = 2, label = StringDecoder.decode("1L6Y2I2O0a2D1o6f")),
            FeedbackItem(type = 2, label = StringDecoder.decode("1LO31YCi0o+I1qC+")),
            FeedbackItem(type = 2, label = StringDecoder.decode("16e11I2v0a2D1J+03b2l"))
    )

    override fun getItemCount(): Int {
        val size = items.size
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return size
    }

    /**
     * The entry's type is returned unchanged, so the view types are 1, 2 and 3.
     */
    override fun getItemViewType(position: Int): Int {
        val type = items[position].type
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return type
    }

    /**
     * Dispatch is by holder class, so title rows only get their text and never show a check state.
     */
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
        // Only 1 selects the title layout; both 2 and 3 fall through to the option layout, so the
        // type 3 entry at index 5 gets a FeedbackItemViewHolder.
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
        // The returned list is new, but its elements are the adapter's own objects, so changing
        // their isChecked also changes what the adapter shows on its next bind. Titles stay
        // unchecked unless outside code sets them, because taps only reach option rows.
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
            // The listener captures the item of this bind; a recycled view is rebound with a new
            // listener, so a tap always toggles the item currently shown.
            binding.root.setOnClickListener {
                onItemClick(item, this, it)
            }
            binding.tvLabel.text = item.label

            // Reapplying the icon on each bind clears any state left over from the item this view
            // showed before.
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
                // The model is flipped before the icon is refreshed, so a later rebind shows the
                // same state without a notify call. The click is then reported through the Sensors
                // analytics tracker.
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
