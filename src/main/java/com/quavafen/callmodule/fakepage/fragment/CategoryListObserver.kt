package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import java.util.Objects

class CategoryListObserver(val fragment: BaseFakeCategoryFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val categoryList = t as List<*>?
        Objects.requireNonNull(fragment.pagerAdapter)
        Objects.requireNonNull(categoryList)
        // 交给适配器的列表处理始终以空指针异常结束
        throw NullPointerException()
    }
}
