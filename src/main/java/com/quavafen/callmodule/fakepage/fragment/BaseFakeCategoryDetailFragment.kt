/*
 * Base fragment for a paged list of themes in one category. On view creation it builds the
 * adapter, wires pull-to-refresh and load-more, and requests page 1 from
 * FakeCallShowListViewModel. Each emission of the theme list LiveData either replaces the
 * adapter's data or appends to it. The appendPending flag, set by load-more and cleared after the
 * append, chooses between the two. categoryId and categoryTitle are read lazily from the
 * arguments.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * @desc 假页面二级列表页面Fragment基类
 */
abstract class BaseFakeCategoryDetailFragment<VB : ViewBinding, A : BaseFakeCategoryDetailListAdapter> :
    AbstractFragment<VB>() {

    companion object {
        const val DEFAULT_PAGE = 0
        private val args = StringDecoder.decode("")
        private val categoryName = StringDecoder.decode("")
    }

    /**
     * 分类id
     */
    internal val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        // A missing argument or a non-Int value gives -1, and that value is still passed to
        // requestThemeList.
        arguments?.get(args) as? Int ?: -1
    }

    /**
     * 分类名称
     */
    private val categoryTitle: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(categoryName) as? String ?: ""
    }

    /**
     * 列表数据Adapter
     */
    protected lateinit var listAdapter: A

    /**
     * 分类内容请求参数
     */
    abstract val contentType: Int

    /**
     * ViewModel
     */
    internal val viewModel by viewModels<FakeCallShowListViewModel>()

    /**
     * 刷新布局：用于下拉刷新与加载更多
     */
    abstract val refreshLayout: SmartRefreshLayout

    /**
     * 创建Adapter实例
     */
    abstract fun createAdapter(): A

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // listAdapter is lateinit, so it is assigned first, and any code that runs during
        // super.onViewCreated finds it already set.
        listAdapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setOnRefreshListener(CategoryRefreshListener(this))
        refreshLayout.setOnLoadMoreListener() {
            // The flag is set before the request, so the next emission is treated as an extra page
            // rather than a refresh.
            appendPending = true
            viewModel.requestThemeList(categoryId, viewModel.getPage(), contentType)
        }
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner) {
            // An empty result adds nothing when appending and leaves the current list in place
            // when refreshing, but the matching finish call still ends the spinner.
            if (appendPending) {
                if (it.isNotEmpty()) listAdapter.addData(it)
                appendPending = false
                refreshLayout.finishLoadMore()
            } else {
                if (it.isNotEmpty()) listAdapter.setData(it)
                refreshLayout.finishRefresh()
            }
        }
        viewModel.requestThemeList(categoryId, 1, contentType)
    }

    /**
     * The flag is read only by the theme-list observer. It stays true until one emission arrives,
     * and that emission is then appended.
     */
    private var appendPending = false

}
