package com.xm.yuanqicallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.xm.yuanqicallshow.activity.BudingCallShowDetailActivity
import com.xm.yuanqicallshow.adapter.BudingCallShowListAdapter
import com.xm.yuanqicallshow.databinding.BudingFragmentCallShowListBinding
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * The overview of the call shows: the covers of the skin's category ("布丁" for type 0, "元气"
 * otherwise) in a grid; a cover opens the detail pages at that theme, which load on from the next
 * page.
 */
open class BudingCallShowListFragment : AbstractFragment<BudingFragmentCallShowListBinding>() {

    /** 0 for the Buding skin, any other value for the Yuanqi skin. */
    protected open val type = 0

    private val viewModel by viewModels<FakeCallShowListViewModel>()

    private var categoryId = -1

    private lateinit var adapter: BudingCallShowListAdapter

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): BudingFragmentCallShowListBinding {
        return BudingFragmentCallShowListBinding.inflate(inflater)
    }

    override fun initView() {
        adapter = BudingCallShowListAdapter(type)
        adapter.setOnItemClickListener { position, _ ->
            BudingCallShowDetailActivity.start(
                requireContext(), adapter.getData(), position, categoryId, viewModel.getPage(), "", type
            )
        }
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvList.adapter = adapter
    }

    override fun initData() {
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner) { adapter.setData(it) }
        viewModel.getCategoryListLiveData().observe(viewLifecycleOwner) { categories ->
            val name = if (type == 0) "布丁" else "元气"
            categories.find { it.name == name }?.let {
                categoryId = it.id
                viewModel.requestThemeList(categoryId, 1, 1)
            }
        }
        viewModel.requestCategoryList()
    }
}
