package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * 假页面一级页面的分类Adapter基类：一个分类一页，页面由子类创建
 */
abstract class BaseFakeCategoryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    protected val categories = arrayListOf<CategoryBean>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<CategoryBean>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size
}
