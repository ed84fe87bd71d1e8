/*
 * Shows top tabs as text labels, each with a Lottie indicator. setSelected moves the selection: it
 * clears the previous tab's isSelect, sets the new one and rebinds both rows. convert then scales
 * the selected label to 1.25 and plays its animation. Unselected labels go back to scale 1 and
 * their animation stops.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.TopTab
import callshow.common.function.permission.notification.NotificationPermissionHelper

class MainTabItemAdapter : BaseQuickAdapter<TopTab, BaseViewHolder> {


    constructor(data: List<TopTab>) : super(R.layout.item_main_tab, data)


    /**
     * -1 means setSelected has not run yet; isSelect flags already present in the data are not
     * reflected here.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: TopTab) {
        val tvCoinTip: TextView = holder.itemView.findViewById(R.id.tv_coin_tip)
        val mLottieView: LottieAnimationView = holder.itemView.findViewById(R.id.lv_nav)
        tvCoinTip.text = item.tabName
        tvCoinTip.isSelected = item.isSelect
        val scale = if (item.isSelect) 1.25F else 1f
        tvCoinTip.animate()
                .scaleX(scale)
                .scaleY(scale)
        if (item.isSelect) {
            NotificationPermissionHelper.showView(mLottieView)
            mLottieView.playAnimation()

        } else {
            mLottieView.cancelAnimation()
            NotificationPermissionHelper.hideView(mLottieView)
        }
    }

    fun setSelected(position: Int) {
        if (data.isNullOrEmpty()) {
            return
        }
        // Selecting the current tab again does nothing, so no rows are rebound.
        if (selectedPosition == position) {
            return
        }
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        // Example: with tab 0 selected, setSelected(2) clears and rebinds row 0, then sets and
        // rebinds row 2, and stores 2. The position must be within data, or indexing throws
        // IndexOutOfBoundsException.
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }
}
