/*
 * Pull-to-refresh handler for a category detail fragment: each refresh asks the fragment's view
 * model for page 1 of that category's theme list, using the fragment's content type.
 */
package com.quavafen.callmodule.fakepage.fragment

import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import unnamed.LayoutProvider
import unnamed.RefreshListener

class CategoryRefreshListener(private val fragment: BaseFakeCategoryDetailFragment<*, *>) : RefreshListener {

    override fun onRefresh(layout: LayoutProvider) {
        fragment.viewModel.requestThemeList(
            categoryId = fragment.categoryId,
            page = 1,
            pageType = fragment.contentType,
        )
    }
}
