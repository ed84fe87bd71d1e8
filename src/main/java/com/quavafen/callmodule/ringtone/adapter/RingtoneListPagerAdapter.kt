/*
 * ViewPager2 adapter that shows one RingtoneListFrag page per CategoryBean. setData replaces the
 * whole list and refreshes every page, and createFragment passes the category id to each new
 * fragment as an argument.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.withArguments
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag
import com.quavafen.callshow.StringDecoder

class RingtoneListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Holds category beans, not fragments; list order decides page positions.
     */
    private val mFragments: MutableList<CategoryBean> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        val bean = mFragments[position]
        val frag = RingtoneListFrag()
        frag.withArguments(StringDecoder.decode("") to bean.id)
        return frag
    }

    /**
     * Returns a copy, so callers cannot change the pages without going through setData.
     */
    fun getData(): List<CategoryBean> {
        val list = mutableListOf<CategoryBean>()
        list.addAll(mFragments)
        return list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        // Clearing first means repeated calls replace the pages rather than add to them.
        mFragments.clear()
        mFragments.addAll(fragmentList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }
}
