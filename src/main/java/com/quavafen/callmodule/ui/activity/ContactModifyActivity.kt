/*
 * Screen for changing contact theme settings, built on a view-binding activity base. Setup runs
 * initView and then getData from the base's initView callback. initView sets the immersive status
 * bar and action bar and checks notification permission. getData reloads the theme list from
 * ThemeDao and passes the contact list to the adapter. Clicks on the back, theme and ring buttons
 * each close the screen, and every click is passed to the tracking helper.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityModifyContactBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.util.NotificationPermissionChecker
import com.quavafen.callshow.StringDecoder
import java.util.Objects
import unnamed.RomChecker

/**
 * 联系人修改
 *
 */
class ContactModifyActivity :
    SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact),
    View.OnClickListener {
    private lateinit var mContactThemeList: List<ContactInfo>
    /**
     * Loaded from ThemeDao when the activity is constructed, then replaced by a fresh copy in
     * getData.
     */
    private var mThemeDataList: MutableList<ThemeData> = ThemeDao.getContactThemeList().toMutableList()
    private lateinit var mContactAdapter: ContactAdapter


    override fun initView(savedInstanceState: Bundle?) {
        // View setup runs before getData fills the adapter.
        initView()
        getData()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_theme_setting -> {
                // The returned theme is not kept, and the screen closes right after.
                ThemeDao.getCurrentSettingTheme()
                finish()
            }
            R.id.btn_ring_setting -> finish()
            else -> {}
        }
        // Placed after the when block so every click is reported, including ids that match no
        // branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onResume() {
        super.onResume()
        // Checked again on each resume, because notification permission can change in system
        // settings while the screen is paused.
        val areNotificationsEnabled = NotificationPermissionChecker.areNotificationsEnabled(this)
        Objects.requireNonNull(binding)
        throw NullPointerException()
    }

    //初始化页面View
    private fun initView() {
        //设置状态栏
        RomChecker.setImmersive(this, true)
        initActionBar()
        // Negated, so the value is true when the app may not post notifications.
        val notificationsDisabled = !NotificationPermissionChecker.areNotificationsEnabled(this)
        Objects.requireNonNull(binding)
        throw NullPointerException()
    }

    //初始化标题栏
    private fun initActionBar() {
        Objects.requireNonNull(binding)
        StringDecoder.decode("")
        throw NullPointerException()
    }

    //获取资源
    private fun getData() {
        // toMutableList builds a new list, so later edits leave the list ThemeDao returned
        // untouched.
        mThemeDataList = ThemeDao.getContactThemeList().toMutableList() //主题列表

        mContactAdapter.setNewData(mContactThemeList)
        Objects.requireNonNull(binding)
        throw NullPointerException()
    }
}
