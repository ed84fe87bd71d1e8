/*
 * Shows call-show themes as a vertically swiped pager that opens on the theme list and position it
 * was created with, then keeps that list in step with a view model. Pull-to-refresh reloads the
 * categories; the category observer picks one category by name and asks for its first page, and
 * the theme observer either replaces or appends the adapter's data. The loadingMore flag tells the
 * theme observer which of the two a result is for, and categoryId carries the chosen category on
 * to load-more requests.
 */
package com.xm.yuanqicallshow.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import callshow.common.util.ext.params
import callshow.common.util.ext.withArguments
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.xm.yuanqicallshow.adapter.BudingDetailAdapter
import com.xm.yuanqicallshow.databinding.BudingFragmentCallShowPageBinding
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * Arguments carry the page type, the theme list, position, category, page and subject of the
 * newInstance call that made the page.
 */
class BudingCallShowPageFragment : AbstractFragment<BudingFragmentCallShowPageBinding>() {

    companion object {

        fun newInstance(
            themeData: List<ThemeData>,
            postion: Int,
            categoryId: Int,
            page: Int,
            subject: String,
            type: Int
        ): BudingCallShowPageFragment {
            // The list is copied, so later changes to the caller's list do not reach the adapter.
            val fragment = BudingCallShowPageFragment()
            fragment.withArguments(
                "type" to type, "currentPosition" to postion, "initialCategoryId" to categoryId,
                "initialPage" to page, "subject" to subject
            )
            // requireArguments throws when the fragment has no arguments, so this relies on
            // withArguments having set them.
            fragment.requireArguments().putParcelableArrayList("themeList", ArrayList(themeData))
            return fragment
        }

    }

    private val themeList: ArrayList<ThemeData> by params("themeList")

    private val currentPosition: Int by params("currentPosition")

    private val initialCategoryId: Int by params("initialCategoryId")
    private val initialPage: Int by params("initialPage")
    private val subject: String by params("subject")

    private val viewModel by viewModels<FakeCallShowListViewModel>()

    /**
     * -1 means no category chosen yet; initView copies initialCategoryId in and the category
     * observer overwrites it with the matched id.
     */
    private var categoryId = -1
    /**
     * True only between a load-more request and its result; any result arriving while false is
     * handled as a refresh.
     */
    private var loadingMore = false

    private lateinit var adapter: BudingDetailAdapter

    /**
     * Falls back to 0 when "type" is missing or not an Int; 0 selects the first of the two default
     * category names below.
     */
    private val pageType by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("type") as? Int ?: 0
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): BudingFragmentCallShowPageBinding {
        return BudingFragmentCallShowPageBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner) { data ->
            if (loadingMore) {
                // An empty page adds nothing but still ends load-more, so the list simply stops
                // growing.
                if (data.isNotEmpty()) {
                    adapter.addData(data)
                }
                loadingMore = false
                // finish the load-more state
                binding.refreshLayout.finishLoadMore()
            } else {
                // An empty result keeps what the adapter already shows, such as the list passed in
                // the arguments.
                if (data.isNotEmpty()) {
                    adapter.setData(data)
                }
                // finish the refresh state
                binding.refreshLayout.finishRefresh()
            }
        }

        viewModel.getCategoryListLiveData().observe(viewLifecycleOwner) { ret ->
            if (ret.isNotEmpty()) {
                // With no subject, pageType 0 looks for the first fixed name and any other value
                // for the second.
                val categoryName = if (TextUtils.isEmpty(subject)) {
                    if (pageType == 0) "布丁" else "元气"
                } else {
                    subject
                }
                val found = ret.find { it.name == categoryName }
                // No match means no theme request follows, so the refresh must end here or the
                // spinner would stay.
                if (found == null) {
                    binding.refreshLayout.finishRefresh()
                }
                found?.let { cate ->
                    categoryId = cate.id
                    // Page 1 restarts the category from the top; the theme observer ends the
                    // refresh.
                    viewModel.requestThemeList(
                        categoryId,
                        1,
                        1
                    )
                }
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }

        if (categoryId == -1) {
            viewModel.requestCategoryList()
        }
    }

    override fun initView() {
        viewModel.initPage(initialPage)
        categoryId = initialCategoryId

        adapter = BudingDetailAdapter(
            pageType,
            childFragmentManager,
            lifecycle
        )

        binding.run {
            viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
            viewPager.adapter = adapter
            // setData comes before setCurrentItem so the target position exists; false jumps
            // without animation.
            adapter.setData(themeList)
            viewPager.setCurrentItem(currentPosition, false)

            refreshLayout.run {
                // pull to refresh: reload the categories
                setOnRefreshListener {
                    viewModel.requestCategoryList()
                }
                // load more: fetch the next page of the current category
                setOnLoadMoreListener {
                    // Set before the request so the theme observer appends the result instead of
                    // replacing the list.
                    loadingMore = true
                    viewModel.requestThemeList(
                        categoryId,
                        viewModel.getPage(),
                        1
                    )
                }
            }
        }
    }

}
