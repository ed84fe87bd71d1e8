/*
 * Base screen for activities with a bottom tab bar. initView inflates the tab layout binding,
 * gives the tab bar background a white colour and a height of 53 through RomChecker.dpToPx, fills
 * BottomTabLayout with the items the subclass returns from getTabItems, and clears the content
 * container's margins. SimpleActivity.onCreate calls initView, so this runs once per creation.
 */
package com.quavafen.callmodule.simple.base

import android.graphics.Color
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityMainTabBinding
import com.quavafen.callmodule.simple.view.BottomTabLayout
import com.quavafen.callmodule.simple.view.TabItem
import com.quavafen.callshow.StringDecoder

import unnamed.RomChecker

abstract class MainTabActivity :
    SimpleActivity<ActivityMainTabBinding>(R.layout.activity_main_tab),
    BottomTabLayout.OnTabSelectListener {

    override fun initView(savedInstanceState: Bundle?) {
        // Assigns binding, which is lateinit in SimpleActivity, before any view below is touched.
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val list = getTabItems()

        binding.tabBarBackground.setBackgroundColor(Color.WHITE)
        val params = binding.tabBarBackground.layoutParams
        params.height = RomChecker.dpToPx(53f).toInt()
        binding.tabBarBackground.layoutParams = params

        binding.bottomTabLayout.setup(this, 0, list, Color.WHITE, null, this)

        // Missing LayoutParams throw here. The cast below needs the container to sit in a
        // ConstraintLayout, or it fails with ClassCastException.
        val layoutParams = binding.contentContainer.layoutParams
            ?: throw NullPointerException(StringDecoder.decode(
                ""
            ))
        val asp = layoutParams as ConstraintLayout.LayoutParams

        asp.setMargins(0, 0, 0, 0)
        // Reassigning layoutParams makes the view apply the zeroed margins.
        binding.contentContainer.layoutParams = asp
    }

    /**
     * The default returns false for every position; subclasses can override it.
     */
    override fun onTabSelect(position: Int,
                             selectTab: List<TabItem>
    ): Boolean {

        return false
    }

    protected abstract fun getTabItems(): List<TabItem>
}
