/*
 * Shows wallpaper categories as tabs with at most one selected at a time. setSelected keeps the
 * selection flag on the beans themselves, clears the previous item, marks the new one and
 * refreshes just those two rows; convert then copies each bean's isSelect onto the row's container
 * and name. selectedPosition starts at -1, meaning no tab has been selected yet.
 */
package com.quavafen.callmodule.ui.adapter

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.norvarix.wxshow.bean.WallPaperCategoryBean
import callshow.common.function.permission.notification.NotificationPermissionHelper

class TabItemAdapter (data: List<WallPaperCategoryBean>) : BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(
        R.layout.item_main_tab,
        data
    ) {
        //选中的position
        private  var selectedPosition = -1
          /**
           * The position must be a valid index into data, or data[position] throws. For example,
           * with tab 2 selected, setSelected(5) clears item 2, refreshes row 2, marks item 5,
           * refreshes row 5 and stores 5.
           */
          fun setSelected(position: Int) {
            // An empty or null list leaves the selection unchanged.
            if (data == null || data.isEmpty()) {
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return
            }
            // Selecting the current tab again does nothing, which avoids two redundant refreshes.
            if (selectedPosition == position) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return
            }
            if (selectedPosition > -1) {
                //先刷新前一个未选中的item
                data[selectedPosition].isSelect = false
                notifyItemChanged(selectedPosition)
            }
            //再刷新当前选中的item
            data[position].isSelect = true
            notifyItemChanged(position)
            //保存当前选中的position
            selectedPosition = position
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }


        /**
         * The selected look comes only from the bean's isSelect, so this stays correct after
         * scrolling or after notifyItemChanged redraws a row.
         */
        override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
            val llContent:View = helper.itemView.findViewById(R.id.ll_content)
            val tvName:TextView = helper.itemView.findViewById(R.id.tv_coin_tip)
            val image: ImageView = helper.itemView.findViewById(R.id.iv_icon)
            // The icon view is passed to NotificationPermissionHelper.hideView on every bind, so
            // each recycled row goes through it again.
            NotificationPermissionHelper.hideView(image)

            tvName.text = item.name
            llContent.isSelected = item.isSelect
            tvName.isSelected = item.isSelect
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        /**
         * The holder created by the base adapter is returned as is.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            for (i in 0 until 10) {
            }
            return holder
        }

}
