/*
 * Shows a vertically paging list of theme items in a ViewPager2 inside a refresh layout, with each
 * subclass supplying the adapter and a page type. When the view is set up, it starts the view
 * model at page 1, takes its category id from a companion-level selection, and fills the adapter
 * from a theme cache shared by all instances. Data setup then observes the theme and category
 * LiveData. When the cache is empty it requests categories first, and the category callback
 * requests themes for the chosen category. Two bus messages turn swiping, pull-to-refresh and
 * load-more off or on together.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.MessageBus

/**
 * 视频列表页面基类
 *
 */
abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter> :
        AbstractFragment<FragmentBaseFakeVideoListBinding>() {

    companion object {

        /**
         * Bus key whose handler in initData stops paging and both refresh gestures.
         */
        @JvmField
        val DISABLE_SCROLL_EVENT = StringDecoder.decode("")
        /**
         * Bus key whose handler in initData turns paging and both refresh gestures back on.
         */
        @JvmField
        val ENABLE_SCROLL_EVENT = StringDecoder.decode("")

        /**
         * Shared by every instance of every subclass; initView shows it at once, and if it is
         * non-empty initData skips the category request.
         */
        private val themeCache: ArrayList<ThemeData> = arrayListOf()

        /**
         * A value of -1 means nothing is selected, so onCategoriesLoaded takes the first category.
         */
        private var selectedCategoryId: Int = -1

        private var defaultCategoryId = -1

        private var initialCategoryId = -1

    }

    private lateinit var adapter: A

    private var currentCategoryId = -1

    /**
     * When true, the next theme result is handled as the end of a load-more, and the flag is then
     * cleared.
     */
    private var refreshPending = false

    private val viewModel: FakeCallShowListViewModel by viewModels()

    /**
     * Passed to requestThemeList so that one view model call serves every subclass's page type.
     */
    abstract fun getPageType(): Int

    /**
     * Subclasses can override this to inflate differently; the parent view group is not used.
     */
    protected open fun inflateBinding(inflater: LayoutInflater): FragmentBaseFakeVideoListBinding {
        return FragmentBaseFakeVideoListBinding.inflate(inflater)
    }

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentBaseFakeVideoListBinding {
        return inflateBinding(inflater)
    }

    override fun initView() {
        viewModel.initPage(1)
        // Starts from the shared selection; onCategoriesLoaded replaces it with the id that is
        // actually requested.
        currentCategoryId = selectedCategoryId
        adapter = createAdapter()
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = this.adapter
        // Shows cached themes before any network result arrives.
        this.adapter.setData(themeCache)
    }

    abstract fun createAdapter(): A

    override fun initData() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner, this::onThemesChanged)
        viewModel.getCategoryListLiveData().observe(viewLifecycleOwner, this::onCategoriesLoaded)

        // 没有缓存时先拉取分类
        if (themeCache.size <= 0) {
            viewModel.requestCategoryList()
        }

        MessageBus.observe<String>(DISABLE_SCROLL_EVENT, viewLifecycleOwner) {
            binding.viewPager.isUserInputEnabled = false
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
        }

        MessageBus.observe<String>(ENABLE_SCROLL_EVENT, viewLifecycleOwner) {
            binding.viewPager.isUserInputEnabled = true
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
        }

    }

    private fun onCategoriesLoaded(categories: List<CategoryBean>) {
        if (categories.isNotEmpty()) {
            for (i in categories.indices) {
                // Example: for category ids [5, 8, 12], a selection of -1 picks 5 and a selection
                // of 8 picks 8, while a selection of 99 matches nothing and no themes are
                // requested.
                if (selectedCategoryId == -1 || categories[i].id == selectedCategoryId) {
                    currentCategoryId = categories[i].id
                    viewModel.requestThemeList(currentCategoryId, 1, getPageType())
                    break
                }
            }
        } else {
            // An empty category list ends the refresh spinner because no theme request will
            // follow.
            binding.refreshLayout.finishRefresh()
        }

    }

    private fun onThemesChanged(themeList: List<ThemeData>) {
        if (refreshPending) {
            if (themeList.isNotEmpty()) {
                adapter.setData(themeList)
            }
            // The flag is cleared even for an empty list, so later results take the normal path.
            refreshPending = false
            binding.refreshLayout.finishLoadMore()
        } else {
            if (themeList.isNotEmpty()) {
                adapter.setData(themeList)
            } else {
                // Only an empty result ends the refresh here; a non-empty one replaces the adapter
                // data without calling finishRefresh.
                binding.refreshLayout.finishRefresh()
            }
        }
    }

}
