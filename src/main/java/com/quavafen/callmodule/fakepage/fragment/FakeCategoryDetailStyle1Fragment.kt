/*
 * Category detail page style 1: it inflates its own layout and gives the base class that layout's
 * refresh view.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter

/**
 * 分类详情页样式1
 *
 */
abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> : BaseFakeCategoryDetailFragment<ViewBinding, A>() {

    /**
     * Declared as the general ViewBinding for the base class, but it returns the style 1 binding
     * from inflateBinding.
     */
    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return inflateBinding(inflater)
    }

    protected open fun inflateBinding(inflater: LayoutInflater): FragmentFakeCategoryDetailStyle1Binding {
        return FragmentFakeCategoryDetailStyle1Binding.inflate(inflater)
    }

    /**
     * The cast holds while getBinding returns inflateBinding's result. A subclass whose getBinding
     * returned another binding would make this throw ClassCastException.
     */
    override val refreshLayout: SmartRefreshLayout
        get() = (binding as FragmentFakeCategoryDetailStyle1Binding).refreshLayout

}
