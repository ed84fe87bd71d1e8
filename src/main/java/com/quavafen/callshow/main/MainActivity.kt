package com.quavafen.callshow.main

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutUtils
import callshow.common.util.DeviceBrandChecker
import com.alibaba.android.arouter.launcher.ARouter
import com.compuandroid.server.ctsarduo.R
import com.obraren.tool.base.activity.AbstractActivity
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.databinding.ActivityMainBinding
import com.quavafen.callshow.main.ad.MainAdViewModel

/**
 * The main screen (route /app/MainActivity): the edition's tabs over a ViewPager2, each page a
 * fragment reached by its ARouter path; the two entry interstitials; the exit ad on back press.
 * A shortcut's parcel ("shortcut_parcel") picks the tab whose path holds its jumpTab. The screen
 * starts the new-user guide (once, and again while the guide's config asks it at launch).
 */
class MainActivity : AbstractActivity<ActivityMainBinding>() {

    private val adViewModel: MainAdViewModel by viewModels()

    private val mainBackPressed = MainBackPressed()

    override fun getBinding(inflater: LayoutInflater): ActivityMainBinding =
        ActivityMainBinding.inflate(inflater)

    override fun initView() {
        lifecycle.addObserver(mainBackPressed)
        val tabs = ArrayList<MainTabBean>()
        val fragments = ArrayList<Fragment>()
        for (tab in editionTabs()) {
            // A page whose route is not registered navigates to null: its tab stays out.
            val fragment = ARouter.getInstance().build(tab.url).navigation() as? Fragment ?: continue
            tabs.add(tab)
            fragments.add(fragment)
        }
        val adapter = MainPagerAdapter(this)
        binding.viewPager.adapter = adapter
        adapter.setFragments(fragments)
        binding.tabView.setupWithPager(binding.viewPager, tabs, 0)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The day of the first back press is the first day: one exit ad on that day.
                mainBackPressed.recordFirstShow()
                if (mainBackPressed.tryShowAd(this@MainActivity)) {
                    finish()
                }
            }
        })
    }

    override fun initData() {
        selectShortcutTab(intent)
        GuideManager().startGuide(this, GuideManager.launchFlag)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectShortcutTab(intent)
    }

    /** Called by LaunchActivityCallbacks when this screen is created: the entry interstitials. */
    fun afterCreate() {
        adViewModel.loadFirstAd(this)
        adViewModel.loadSecondAd(this)
    }

    private fun selectShortcutTab(intent: Intent?) {
        val parcel = intent?.getParcelableExtra<ShortcutParcel>(ShortcutUtils.EXTRA_PARCEL) ?: return
        if (parcel.jumpTab.isNotEmpty()) {
            binding.tabView.selectTabByUrl(parcel.jumpTab)
        }
    }

    /** The tabs of this build's edition: the pages of its route group. */
    private fun editionTabs(): List<MainTabBean> = when {
        DeviceBrandChecker.isBrandWithDrawable() -> listOf(
            tab(R.string.main_tab_call_show, "/buding/BudingCallShowFragment"),
            tab(R.string.main_tab_subjects, "/buding/BudingSubjectFragment"),
            tab(R.string.main_tab_mine, "/buding/BudingMineFragment")
        )
        DeviceBrandChecker.isBrandWithColor() -> listOf(
            tab(R.string.main_tab_call_show, "/yuanqi/YuanqiCallShowFragment"),
            tab(R.string.main_tab_mine, "/yuanqi/YuanqiMineFragment")
        )
        else -> listOf(
            tab(R.string.main_tab_themes, "/callshow/ThemeListFragment"),
            tab(R.string.main_tab_subjects, "/callshow/SubjectListFragment"),
            tab(R.string.main_tab_ringtones, "/callshow/RingtoneClassifyFragment"),
            tab(R.string.main_tab_mine, "/yuanqi/YuanqiMineFragment")
        )
    }

    private fun tab(title: Int, url: String) = MainTabBean(
        getString(title), R.drawable.main_tab_icon_selected, R.drawable.main_tab_icon_normal, url
    )
}
