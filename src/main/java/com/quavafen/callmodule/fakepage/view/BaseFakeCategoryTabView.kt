/*
 * Base TabLayout for category tabs, where subclasses supply a layout resource id. A single
 * tab-selection listener is kept in a protected field instead of being registered with TabLayout
 * itself.
 */
package com.quavafen.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

abstract class BaseFakeCategoryTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {
    protected var mOnTabSelectedListener: OnTabSelectedListener? = null

    abstract val layoutId: Int
    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        mOnTabSelectedListener = listener
    }
}
