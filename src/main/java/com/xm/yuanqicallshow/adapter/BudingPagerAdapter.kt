/*
 * Builds the tab pages of a ViewPager2 from a list of titles. setData replaces that list and
 * refreshes all pages.
 */
package com.xm.yuanqicallshow.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.xm.yuanqicallshow.fragment.BudingCallShowListFragment
import com.xm.yuanqicallshow.fragment.BudingCallShowPageFragment

class BudingPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifecycle) {

    private val titles: ArrayList<String> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        // The title 概览 gets the list fragment. Every other title gets a page fragment with an
        // empty theme list, index 0, category -1, subject id 1, an empty name and style mode 0.
        return if (titles[position] == "概览") {
            BudingCallShowListFragment()
        } else {
            BudingCallShowPageFragment.newInstance(arrayListOf(), 0, -1, 1, "", 0)
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<String>) {
        titles.clear()
        titles.addAll(list)
        notifyDataSetChanged()
    }
}
