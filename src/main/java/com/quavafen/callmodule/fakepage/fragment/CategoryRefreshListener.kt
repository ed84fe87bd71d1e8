package com.quavafen.callmodule.fakepage.fragment

import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import unnamed.LayoutProvider
import unnamed.RefreshListener

class CategoryRefreshListener(private val fragment: BaseFakeCategoryDetailFragment) : RefreshListener {

    override fun onRefresh(layout: LayoutProvider) {
        fragment.viewModel.loadCallShowList(
            categoryId = fragment.categoryId,
            pageIndex = 1,
            type = fragment.contentType,
        )
    }
}
