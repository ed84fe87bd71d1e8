/*
 * Hosts a ThemeShowFragment that receives the theme, paging and source settings unpacked from the
 * launching intent's extras. initView first sets the content view and reads the extras in
 * handleIntent. It then sends a screen-view event to Sensors Analytics, adds the fragment only on
 * a fresh start, and finishes when a value arrives on one LiveDataBus key. On destroy it posts
 * messages on the bus, with one extra post once AdHelper.cachedIndex reaches 3. Activity results
 * are passed on to the attached fragments.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityThemeDetailBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.util.AdHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.LiveDataBus
import org.json.JSONObject

/**
 * <pre>
 *      desc   : 主题详情界面
 * </pre>
 */
class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {

    /**
     * Kept as text: when the string extra is blank, it falls back to an int extra converted to
     * text, so an int 12 becomes "12" and a missing int becomes "0".
     */
    private var themeClass: String = ""

    private var themePosition: Int = 0

    /**
     * Defaults to 1 when the extra is absent, as does pageType, while themePosition defaults to 0.
     */
    private var pageNumber: Int = 1

    private var newPrecessType: String = ""

    private var pageType: Int = 1

    /**
     * 来源
     */
    private var dataSource: String = ""

    private var dataSourceThemeId: String = ""

    private var dataSourceCategoryName: String = ""

    private var dataSourceFromWallpaper: Boolean = false

    private var dataSourceFromTab: Boolean = false

    private var dataSourceCategory: String = ""

    private var isStaticWallpaper: Boolean = false

    private fun handleIntent() {

        // Replaces binding and the content view here, before the fragment is added to
        // fc_container, so the container is in the view hierarchy when the transaction commits.
        val dataBinding = ActivityThemeDetailBinding.inflate(layoutInflater)
        binding = dataBinding
        setContentView(binding.root)
        // Without extras, every field keeps its initializer value and the fragment is built from
        // those defaults.
        val extras = intent.extras
        if (extras != null) {
            themeClass = extras.getString(StringDecoder.decode(""), "")
            newPrecessType = extras.getString(StringDecoder.decode(""), "")
            // isBlank treats both an empty string and whitespace as missing, which triggers the
            // int fallback.
            if (themeClass.isBlank()) {
                themeClass = extras.getInt(StringDecoder.decode(""), 0).toString()
            }
            themePosition = extras.getInt(StringDecoder.decode("QVtLWURaWFg="), 0)
            pageNumber = extras.getInt(StringDecoder.decode(""), 1)
            pageType = extras.getInt(StringDecoder.decode(""), 1)
            dataSource = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            dataSourceThemeId = extras.getString(StringDecoder.decode(""), "")
            dataSourceCategoryName = extras.getString(StringDecoder.decode(""), "")
            dataSourceCategory = extras.getString(StringDecoder.decode(""), "")
            dataSourceFromWallpaper = extras.getBoolean(StringDecoder.decode(""), false)
            dataSourceFromTab = extras.getBoolean(StringDecoder.decode(""), false)
            isStaticWallpaper = extras.getBoolean(StringDecoder.decode(""), false)

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        handleIntent()
        val eventName = StringDecoder.decode("")
        // Wrapped so that a failure while building the JSON or tracking never stops page setup;
        // the caught exception is discarded.
        try {
            val properties = JSONObject()
            properties.put("title", eventName)
            properties.put("screen_name", localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "" + e.message
        }

        // A recreated page keeps the fragment that it restores.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.fc_container,
                ThemeShowFragment.newInstance(
                    themeClass,
                    themePosition,
                    newPrecessType,
                    pageNumber,
                    pageType,
                    dataSource,
                    dataSourceThemeId,
                    dataSourceCategoryName,
                    dataSourceFromWallpaper,
                    this.isStaticWallpaper,
                    dataSourceFromTab,
                    dataSourceCategory,
                )
            )
            .commitNowAllowingStateLoss()
        // Any value posted under this key finishes the page, letting other screens close it.
        LiveDataBus.observe<String>(StringDecoder.decode("RVxdXVVsU1NDUlhYZ1NcXERT"), this) {
            finish()
        }
    }

    override fun onDestroy() {
        // These posts run on every destroy, including recreation after a configuration change,
        // because nothing checks isFinishing.
        super.onDestroy()
        LiveDataBus.post(StringDecoder.decode(""), "")
        LiveDataBus.postInt(StringDecoder.decode(""), 1)
        // With cachedIndex 2 only the two posts above go out, while at 3 or more a third post
        // follows.
        if (AdHelper.cachedIndex >= 3) {
            LiveDataBus.post(StringDecoder.decode(""), "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes to every fragment in the manager whatever the requestCode, so a
        // fragment receives results for requests it did not make and must match its own codes.
        supportFragmentManager.fragments?.let {
            if (it.size > 0) {
                it.forEach {
                    it.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

}
