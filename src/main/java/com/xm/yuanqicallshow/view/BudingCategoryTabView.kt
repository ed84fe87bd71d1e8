/*
 * A TabLayout whose tabs TabLayoutMediator generates from a ViewPager2 and a list of titles, each
 * tab using a custom layout. A selected tab shows bold text and a visible background. An
 * unselected tab uses normal text and makes the background invisible, so it keeps its layout
 * space. An inner forwarder listener updates this styling and the stored selected index, then
 * relays events to the optional external listener. That listener is read at event time, so it can
 * be set before or after setupWithViewPager.
 */
package com.xm.yuanqicallshow.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.quavafen.base.ext.invisible
import com.quavafen.base.ext.visible

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.xm.yuanqicallshow.R

class BudingCategoryTabView : TabLayout {


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var tabSelectedListener: OnTabSelectedListener? = null

    /**
     * Index styled as selected when tabs are created; the forwarder updates it on each selection.
     */
    private var selectedPosition = 0


    private fun getLayoutId(): Int {
        return R.layout.buding_view_tab
    }

    /**
     * Looks views up inside the tab's custom view, so nothing changes if no custom view is set;
     * the title is reapplied on every call.
     */
    private fun updateTabView(onTab: Tab, tabTitle: String, selected: Boolean) {
        val tabNmeTV = onTab.customView?.findViewById<TextView?>(R.id.tab_name)
        val tabNmeBg = onTab.customView?.findViewById<View?>(R.id.tab_bg)
        if (selected) {
            tabNmeTV?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabNmeBg?.visible()
        } else {
            tabNmeTV?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tabNmeBg?.invisible()
        }
        tabNmeTV?.text = tabTitle
        // Only a tab titled exactly this string gets end padding of base_dp_36, and its other
        // three paddings are set to 0.
        if (tabTitle == "概览") {
            onTab.customView?.setPadding(
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.base_dp_36),
                0
            )
        }
    }


    fun setupWithViewPager(
        viewPager2: ViewPager2,
        beanList: List<String>,
        selectedPosition: Int
    ) {
        addOnTabSelectedListener(TabSelectionForwarder(this))
        this.selectedPosition = selectedPosition
        // The two true flags are autoRefresh and smoothScroll: tabs are rebuilt when the adapter's
        // data changes, and tab clicks scroll the pager smoothly. beanList needs an entry for
        // every adapter position, or indexing throws.
        TabLayoutMediator(this, viewPager2, true, true) { tab, position ->
            val tabTitle = beanList[position]
            tab.setCustomView(getLayoutId())
            // The tag keeps the title so the forwarder can restyle the tab later, and the
            // forwarder casts it back to String.
            tab.tag = tabTitle
            // this.selectedPosition is the field set above, not the parameter; for example, with 2
            // only the third tab starts bold.
            updateTabView(tab, tabTitle, position == this.selectedPosition)
        }.attach()
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        tabSelectedListener = listener
    }



    private class TabSelectionForwarder(private val owner: BudingCategoryTabView) : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            // A null tab resets the stored index to 0.
            owner.selectedPosition = tab?.position ?: 0
            tab?.let { owner.updateTabView(it, it.tag as String, true) }
            owner.tabSelectedListener?.onTabSelected(tab)
        }

        override fun onTabUnselected(tab: Tab?) {
            tab?.let { owner.updateTabView(it, it.tag as String, false) }
            owner.tabSelectedListener?.onTabUnselected(tab)
        }

        // A reselected tab is reported to the listener as a selection.
        override fun onTabReselected(tab: Tab?) {
            owner.tabSelectedListener?.onTabSelected(tab)
        }
    }

}
