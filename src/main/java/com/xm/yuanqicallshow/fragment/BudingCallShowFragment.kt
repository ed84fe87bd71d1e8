/*
 * Hosts a two-tab pager of child fragments. The same title list goes to both the adapter and the
 * tab view, so the number of pages matches the number of tabs.
 */
package com.xm.yuanqicallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.xm.yuanqicallshow.adapter.BudingPagerAdapter
import com.xm.yuanqicallshow.databinding.BudingFragmentCallShowBinding
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * The ARouter path lets other modules create this fragment by path lookup instead of by class
 * reference.
 */
@Route(path = "/buding/BudingCallShowFragment")
class BudingCallShowFragment : AbstractFragment<ViewBinding>() {
    private lateinit var mAdapter: BudingPagerAdapter
    private val tabTitles = arrayListOf("概览", "详情")

    override fun initView() {
        // The child fragment manager and this fragment's lifecycle make the pages belong to this
        // fragment rather than to the activity.
        mAdapter = BudingPagerAdapter(childFragmentManager, lifecycle)
        mAdapter.setData(tabTitles)
        with(binding as BudingFragmentCallShowBinding) {
            vpContent.adapter = mAdapter
            tabView.setupWithViewPager(vpContent, tabTitles, 0)
        }
    }

    override fun initData() {

    }

    override fun getBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        return BudingFragmentCallShowBinding.inflate(inflater)

    }

}
