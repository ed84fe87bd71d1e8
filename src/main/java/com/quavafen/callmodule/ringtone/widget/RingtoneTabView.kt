package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * The ringtone categories' tabs over the page of each category; the selected tab stands out. It
 * lets go of the pages when its owner is destroyed.
 */
class RingtoneTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs), DefaultLifecycleObserver {

    private var position = 0

    private var mediator: TabLayoutMediator? = null

    /** No page listens to the tabs beyond their own selection. */
    fun getListener(): OnTabSelectedListener? = null

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setTabSelected(tab: Tab?, selected: Boolean) {
        tab?.view?.alpha = if (selected) 1f else UNSELECTED_ALPHA
    }

    fun bindViewPager(viewPager: ViewPager2, categories: List<CategoryBean>, index: Int) {
        mediator?.detach()
        clearOnTabSelectedListeners()
        mediator = TabLayoutMediator(this, viewPager) { tab, i -> tab.text = categories[i].name }.also { it.attach() }
        for (i in 0 until tabCount) {
            setTabSelected(getTabAt(i), false)
        }
        addOnTabSelectedListener(RingtoneTabSelectedListener(this))
        viewPager.setCurrentItem(index, false)
        position = index
        setTabSelected(getTabAt(index), true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mediator?.detach()
        mediator = null
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.6f
    }
}
