/*
 * A bottom tab bar built on TabLayout that mirrors a ViewPager2 through TabLayoutMediator, with
 * one custom tab view per MainTabBean. setupWithPager must run first. It picks the background and
 * text colors from ROM and brand checks, registers the internal selection listener, preloads icons
 * and attaches the mediator, which inflates and paints each tab. After that, selection events pass
 * through handleTabSelection, which repaints the tab, reports page shows and clears the stored
 * red-point flag. The events then go to the optional external listener.
 */
package com.quavafen.callshow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import callshow.common.util.DeviceBrandChecker
import callshow.common.util.PreferenceValue
import com.bumptech.glide.Glide
import com.compuandroid.server.ctsarduo.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import unnamed.RomChecker
import unnamed.forwardAdEvent
import unnamed.trackPageShow

class MainTabView : TabLayout {

    private var tabSelectListener: OnTabSelectedListener? = null

    /**
     * Stored flag, defaulting to true, that gates every tab's badge together with the bean's own
     * isShowRedPoint; once it is cleared, no later repaint shows a badge.
     */
    private var hasRedPoint: Boolean by PreferenceValue(StringDecoder.decode(""),true)

    /**
     * Set to false the first time a select callback is skipped, so only that one callback is
     * filtered.
     */
    private var firstSelection = true

    /**
     * Start index from setupWithPager; it decides which tab is first painted as selected and
     * whether the first selection gets filtered.
     */
    private var selectedIndex: Int = 0


    /**
     * Title of the last selection that passed the filter; it stays empty until then.
     */
    private var currentTabName: String = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Hex strings for Color.parseColor; setupWithPager overwrites both unless the ROM is
     * transparent.
     */
    private var unselectedTextColor:String = StringDecoder.decode("")
    private var selectedTextColor: String = StringDecoder.decode("")

    fun getMCurrentTabName(): String {
        return currentTabName
    }

    /**
     * Matches by substring, so every tab whose url contains navigateUrl is selected in turn and
     * the last match wins; tabs without a MainTabBean tag or url are skipped.
     */
    fun selectTabByUrl(navigateUrl: String) {
        for (index in 0 until tabCount) {
            val tab = getTabAt(index)
            val data = tab?.tag
            if (data != null && data is MainTabBean) {
                val url = data.url
                if (url != null && url.contains(navigateUrl)) {
                    selectTab(tab)
                }
            }
        }
    }

    fun setupWithPager(pager: androidx.viewpager2.widget.ViewPager2, beanList: List<MainTabBean>,
         selectedIndex: Int) {

        // The first matching branch sets the background; transparent ROMs, and brands matching no
        // branch, keep the default.
        if (!RomChecker.isTransparentRom()) {
            if (DeviceBrandChecker.isBrandWithColor() && RomChecker.isDarkRom()) {
                setBackgroundColor(Color.parseColor(StringDecoder.decode("EnJ+AXUCcgdy")))
            } else if (DeviceBrandChecker.isBrandWithDrawable() && !RomChecker.isDarkRom()) {
                setBackgroundResource(R.drawable.ror8)
            } else if (!DeviceBrandChecker.isBrandDefault()) {
                setBackgroundResource(R.drawable.nydw)
            }
        }

        if (!RomChecker.isTransparentRom()) {
            if (RomChecker.isDarkRom()) {
                selectedTextColor = StringDecoder.decode("EnJ+dnZ1cXBx")
            }
            else {
                selectedTextColor = StringDecoder.decode("EnJ+BnEAc3AC")
            }
        }

        if (!RomChecker.isTransparentRom()) {
            if (RomChecker.isDarkRom()) {
                unselectedTextColor = StringDecoder.decode("EnJ+CHELdg52")
            }
            else {
                unselectedTextColor = StringDecoder.decode("EnJ+CQkKDg8O")
            }
        }


        // Registered before attach so the mediator's initial selection already goes through
        // handleTabSelection.
        setTabLayoutListener(selectedTextColor)

        this.selectedIndex = selectedIndex

        // Preloading fills Glide's cache, so swapping between selected and unselected icons need
        // not wait on a load.
        for (tab in beanList) {
            Glide.with(context).load(tab.iconSelected).preload()
            Glide.with(context).load(tab.iconUnSelect).preload()
        }
        // autoRefresh is true and smoothScroll false; this lambda runs for each position and runs
        // again when the adapter's data changes.
        TabLayoutMediator(this, pager, true, false) { tab, position ->
            val data = beanList[position]
            val tabLayoutId =
                if (data.isCenter) R.layout.zdnn else R.layout.zdpa
            tab.setCustomView(tabLayoutId)
            tab.tag = data
            updateTabViews(tab, data, position == this.selectedIndex, selectedTextColor)

        }.attach()
        // Runs after attach, because only then does the center tab have its custom view.
        setClipTabLayout(beanList)
    }

    private fun onBeanSelected(bean: MainTabBean) {
        val url = bean.url
        if (url != null && url.contains(StringDecoder.decode(""))) {
            forwardAdEvent(10737, StringDecoder.decode(""))
        }
    }

    /**
     * Null-safe lookups skip views a layout lacks. When unselected, the badge is only ever shown
     * here, never hidden, so a badge stays until the tab is selected.
     */
    private fun updateTabViews(tab: Tab, bean: MainTabBean, select: Boolean, selectedTextColor: String) {
        val tvName = tab.customView?.findViewById<TextView>(R.id.tab_name)
        val redPoint = tab.customView?.findViewById<View>(R.id.red_point)

        val ivIcon = tab.customView?.findViewById<ImageView>(R.id.tab_icon)


        if (select) {
            val color = Color.parseColor(selectedTextColor)
            tvName?.setTextColor(color)
            ivIcon?.let { Glide.with(it).load(bean.iconSelected).into(it) }
            redPoint?.hide()
        } else {
            val showRedPoint = bean.isShowRedPoint && hasRedPoint
            if (showRedPoint) {
                redPoint?.show()
            }
            ivIcon?.let { Glide.with(it).load(bean.iconUnSelect).into(it) }
            tvName?.setTextColor(Color.parseColor(unselectedTextColor))
        }

        tvName?.text = bean.title
    }

    /**
     * The tag cast expects a tab set up by the mediator. Example: with selectedIndex 2, the first
     * select callback only sets firstSelection to false and is not tracked; later selections are
     * tracked. With selectedIndex 0, every selection is tracked.
     */
    private fun handleTabSelection(tab: Tab?, select: Boolean, selectedTextColor: String) {
        tab?.let {
            val data = tab.tag as MainTabBean
            if (select) {
                //view初始化时会走一遍cb，第一次跳到中间不算第一次，为了过滤首次，所以要加个条件
                if (!firstSelection || selectedIndex == 0) {
                    onBeanSelected(data)
                    data.title?.let {
                        currentTabName = it
                        trackPageShow(it)
                    }

                    //红点设置 切换才隐藏
                    if (data.isShowRedPoint) {
                        setShowRedPoint(false)
                    }
                } else {
                    firstSelection = false
                }
            }
            // Repaints on every callback, including the filtered first one.
            updateTabViews(tab, data, select, selectedTextColor)
        }
    }

    private fun setShowRedPoint(show: Boolean) {
        hasRedPoint = show
    }

    private fun setTabLayoutListener(selectedTextColor: String) {
        this.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                handleTabSelection(tab, true, selectedTextColor)
                tabSelectListener?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: Tab?) {
                handleTabSelection(tab, false, selectedTextColor)
                tabSelectListener?.onTabUnselected(tab)
            }

            // A reselection is forwarded as onTabSelected but is neither repainted nor tracked.
            override fun onTabReselected(tab: Tab?) {
                tabSelectListener?.onTabSelected(tab)
            }
        })
    }

    // Lets the center tab's view draw outside its parents' bounds
    fun setClipTabLayout(beanList: List<MainTabBean>) {
        var centerIndex = -1
        for ((index, bean) in beanList.withIndex()) {
            if (bean.isCenter) {
                centerIndex = index
                break
            }
        }
        // Without a center bean, clipping is left unchanged.
        if (centerIndex == -1) return
        val tab = getTabAt(centerIndex)
        tab?.let {
            it.customView?.let {
                // A parent that is null or not a ViewGroup throws here and is caught, and
                // ancestors already changed stay changed.
                try {
                    val utilParent: ViewGroup = it.parent as ViewGroup
                    utilParent.clipChildren = false

                    val parent: ViewGroup = utilParent.parent as ViewGroup
                    parent.clipChildren = false

                    this@MainTabView.clipChildren = false

                    val tablayout = this@MainTabView.parent as ViewGroup
                    tablayout.clipChildren = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

    }

    /**
     * Only one external listener is held; each call replaces the previous one.
     */
    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        this.tabSelectListener = listener
    }
}
