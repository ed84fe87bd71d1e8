package com.norvarix.wxshow.activity

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.norvarix.wxshow.databinding.ActivityCommonTabPageBinding
import com.obraren.tool.base.activity.AbstractActivity
import com.quavafen.callmodule.ui.adapter.TabItemAdapter
import com.quavafen.callmodule.ui.fragment.ThemeListFragment
import unnamed.WallPaperCategoryLoader

/**
 * The common tab page (route /wxshow/commonTabPageActivity): the wallpaper categories of the page
 * type "pageContent" as the backend lists them, the first one selected; under them the theme list
 * of the selected category, or that of the whole page type while no category is listed.
 */
@Route(path = "/wxshow/commonTabPageActivity")
class CommonTabPageActivity : AbstractActivity<ActivityCommonTabPageBinding>() {

    private val tabAdapter = TabItemAdapter(ArrayList())

    private val pageContent by lazy(LazyThreadSafetyMode.NONE) { intent.getIntExtra("pageContent", 0) }

    override fun getBinding(inflater: LayoutInflater) = ActivityCommonTabPageBinding.inflate(inflater)

    override fun initView() {
        binding.rvTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTabs.adapter = tabAdapter
        tabAdapter.setOnItemClickListener { _, _, position -> select(position) }
        showList(-1, "")
    }

    override fun initData() {
        WallPaperCategoryLoader().loadCategories(pageContent, { categories ->
            runOnUiThread {
                tabAdapter.setNewData(categories.toMutableList())
                if (categories.isNotEmpty()) select(0)
            }
        }, { message -> runOnUiThread { ToastUtils.showShort(message) } })
    }

    private fun select(position: Int) {
        tabAdapter.setSelected(position)
        showList(tabAdapter.data[position].id, tabAdapter.data[position].name)
    }

    private fun showList(categoryId: Int, categoryName: String) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        supportFragmentManager.beginTransaction()
            .replace(binding.flContent.id, ThemeListFragment.createFragment("", pageContent, categoryId, categoryName))
            .commit()
    }
}
