package com.norvarix.wxshow.activity

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.norvarix.wxshow.databinding.ActivityCommonTabPageBinding
import com.obraren.tool.base.activity.AbstractActivity
import com.quavafen.callmodule.ui.adapter.TabItemAdapter
import unnamed.WallPaperCategoryLoader

/**
 * The wallpaper category tabs (route /wxshow/commonTabPageActivity): the categories of the page
 * type "pageContent" as the backend lists them, the first one selected; a tap selects a tab.
 */
class CommonTabPageActivity : AbstractActivity<ActivityCommonTabPageBinding>() {

    private val tabAdapter = TabItemAdapter(ArrayList())

    override fun getBinding(inflater: LayoutInflater) = ActivityCommonTabPageBinding.inflate(inflater)

    override fun initView() {
        binding.rvTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTabs.adapter = tabAdapter
        tabAdapter.setOnItemClickListener { _, _, position -> tabAdapter.setSelected(position) }
    }

    override fun initData() {
        WallPaperCategoryLoader().loadCategories(intent.getIntExtra("pageContent", 0), { categories ->
            runOnUiThread {
                tabAdapter.setNewData(categories.toMutableList())
                if (categories.isNotEmpty()) tabAdapter.setSelected(0)
            }
        }, { message -> runOnUiThread { ToastUtils.showShort(message) } })
    }
}
