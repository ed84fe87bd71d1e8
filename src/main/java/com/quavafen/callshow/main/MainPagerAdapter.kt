package com.quavafen.callshow.main

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private var fragments: MutableList<Fragment> = ArrayList()
    override fun getItemCount(): Int {
        val size = fragments.size
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) println("code to eat roast chicken")

        return size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = fragments[position]
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("i am a java") }

        return fragment
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(activities: List<Fragment>) {
        fragments.clear()
        fragments.addAll(activities)
        notifyDataSetChanged()
        if (67108864 > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }

    }

}
