/*
 * Pages theme detail fragments in a ViewPager2, one page per ThemeData in items. createFragment
 * builds the Buding detail fragment when type is 0 and the Yuanqi one otherwise. Either way it
 * puts the theme in the fragment's arguments under the key theme_data. addData appends to the list
 * and setData replaces it, and both refresh every page.
 */
package com.xm.yuanqicallshow.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.putArguments
import com.quavafen.callmodule.data.model.ThemeData
import com.xm.yuanqicallshow.fragment.BudingCallShowDetailFragment
import com.xm.yuanqicallshow.fragment.YuanqiCallShowDetailFragment

class BudingDetailAdapter(private val type: Int, fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifecycle) {

    private val items: ArrayList<ThemeData> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return if (type == 0) {
            val data = items[position]
            val args = "theme_data" to data
            val fragment = BudingCallShowDetailFragment()
            fragment.putArguments(args)
            fragment
        } else {
            val data = items[position]
            val args = "theme_data" to data
            val fragment = YuanqiCallShowDetailFragment()
            fragment.putArguments(args)
            fragment
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Reports every id as present, so the state adapter never drops a fragment it has created
     * because its id vanished after setData.
     */
    override fun containsItem(itemId: Long): Boolean {
        return true
    }

    /**
     * Uses the theme's id as the page's stable id. Any exception, such as one from a position
     * outside items, is printed and 0 is returned.
     */
    override fun getItemId(position: Int): Long {
        return try {
            items[position].id.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
