/*
 * Base fragment for a top-level category screen. On view creation it builds the pager adapter,
 * watches the view model's category list through CategoryListObserver, which is given this
 * fragment, and then requests the categories.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * @desc 假页面一级页面Fragment基类
 */
abstract class BaseFakeCategoryFragment<VB : ViewBinding, A : BaseFakeCategoryPagerAdapter> :
    AbstractFragment<VB>() {

    companion object {

        const val DEFAULT_FLAG = 0

    }

    /**
     * 分类页面Adapter
     */
    internal lateinit var pagerAdapter: A

    /**
     * ViewModel：用于请求数据相关
     */
    private val viewModel by viewModels<FakeCallShowListViewModel>()

    /**
     * 创建Adapter实例
     */
    abstract fun createPagerAdapter(): A

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // pagerAdapter is lateinit, so it is set before super.onViewCreated, which lets any code
        // run from there use it.
        pagerAdapter = createPagerAdapter()
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it receives category updates only while
        // the fragment's view exists.
        viewModel.getCategoryListLiveData().observe(viewLifecycleOwner, CategoryListObserver(this))
        viewModel.requestCategoryList()
    }

}
