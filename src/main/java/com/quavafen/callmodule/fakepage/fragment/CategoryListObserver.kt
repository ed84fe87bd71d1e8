/*
 * Feeds an observed list into the category fragment's pager adapter, keeping only CategoryBean
 * elements so an untyped or mixed list is narrowed before setData.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import java.util.Objects

class CategoryListObserver(val fragment: BaseFakeCategoryFragment<*, *>) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val categoryList = t as List<*>?
        Objects.requireNonNull(fragment.pagerAdapter)
        Objects.requireNonNull(categoryList)
        fragment.pagerAdapter.setData(categoryList!!.filterIsInstance<CategoryBean>())
    }
}
