package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.data.model.ThemeData

/**
 * 视频列表Adapter基类：一个主题一页，页面（视频详情）由子类创建
 */
abstract class BaseFakeVideoListAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    protected val themes = arrayListOf<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        themes.clear()
        themes.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = themes.size
}
