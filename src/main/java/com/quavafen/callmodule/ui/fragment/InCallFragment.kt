/*
 * Builds the call screen with answer and reject actions. It picks a theme for the caller's number,
 * either one set for that contact or else the current global theme. When the theme's media has
 * been downloaded and the call-theme setting is on, type and source path go to a CallView.
 * Otherwise the plain name and location views are filled. Both CallView's listener and the two
 * buttons route to CallAudioManager, and onCallEvent, subscribed from onCreate to onDestroy,
 * refreshes name and location when a number arrives by event.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.call.CallAudioManager
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.FragmentInCallBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.PermissionGroups
import com.quavafen.callmodule.util.SystemUtil
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FilePaths

class InCallFragment : SimpleFragment<FragmentInCallBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInCallBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        val phoneNumber = CallAudioManager.getInstance().getAddress()

        // 是否为单独设置的联系人主题
        val singleThemeData = if (!TextUtils.isEmpty(phoneNumber)) {
            // An empty number skips the contact lookup and goes straight to the global theme.
            ThemeDao.getSingleContactTheme(phoneNumber)
        } else null

        // 类型：0 为视频，1 为图片
        val themeType: Int
        // sourcePath stays null whenever the chosen theme's media is not downloaded, and a null
        // path later selects the plain layout.
        var sourcePath: String?

        // 1. 优先检查是否设置了该号码的专属主题
        if (singleThemeData != null) {
            // Video wins over image: a video theme whose video is downloaded gives type 0;
            // otherwise a downloaded image gives type 1, even for a video theme whose video is
            // missing.
            if (singleThemeData.isVideo() && singleThemeData.isVideoDownloadSuccess) {
                themeType = 0
                // The contact branch passes file paths built from the theme id.
                sourcePath = FilePaths.getThemeFilePath(singleThemeData.id)
            } else if (singleThemeData.isImageDownloadSuccess) {
                themeType = 1
                sourcePath = FilePaths.getCacheFile(singleThemeData.id)
            } else {
                // 专属主题的资源未下载成功，视为主题不可用
                themeType = 0
                // themeType is only read inside the themed branch, so this value is unused once
                // the path is null.
                sourcePath = null
            }
        } else {
            // 2. 未找到专属主题，回退到使用当前全局设置主题
            val settingThemeData = ThemeDao.getCurrentSettingTheme()
            // A null current theme is handled like one whose media is not downloaded.
            if (settingThemeData != null) {
                if (settingThemeData.isVideo() && settingThemeData.isVideoDownloadSuccess) {
                    themeType = 0
                    // The global branch passes directory paths with no theme id.
                    sourcePath = FilePaths.getThemeDir()
                } else if (settingThemeData.isImageDownloadSuccess) {
                    themeType = 1
                    sourcePath = FilePaths.getCacheDir()
                } else {
                    // 全局主题的资源未下载成功，视为主题不可用
                    themeType = 0
                    sourcePath = null
                }
            } else {
                // 3. 专属主题和全局主题均不可用
                themeType = 0
                sourcePath = null
            }
        }

        // 4. 根据最终获取到的 sourcePath 决定显示模式
        if (!TextUtils.isEmpty(sourcePath) && MmkvSettings.isCallThemeEnabled()) {
            // 有可用主题且开关开启时，使用主题来电界面
            try {
                // An exception from setPhoneNumber is only printed, so the themed view still
                // receives its type and source.
                binding.callView.setPhoneNumber(phoneNumber)
            } catch (e: Exception) { e.printStackTrace() }
            binding.callView.setType(themeType)
            binding.callView.setVideoSource(sourcePath)
            binding.callView.visibility = View.VISIBLE
            // The themed view's accept and reject map to the same CallAudioManager calls as the
            // answer and hang-up buttons below.
            binding.callView.setOnUserActionListener(object : CallView.UserActionListener {
                override fun actionAccept() {
                    // Passes activity, which is null once the fragment is detached.
                    CallAudioManager.getInstance().isAudioRouteAvailable(activity)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun actionReject() {
                    CallAudioManager.getInstance().hangUp()
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            })
        } else {
            // 原生界面
            binding.contactNameView.text = SystemUtil.getContactNameByNumber(phoneNumber, requireActivity()) ?: phoneNumber

            // 号码不为空且已有权限时，查询其归属地
            if (!TextUtils.isEmpty(phoneNumber) && PermissionGroups.hasPermissions(PermissionGroups.requiredPermissions, requireContext())) {
                // Location is only looked up for the plain layout, for a non-empty number, and
                // when the required permissions are reported as granted.
                SystemUtil.queryPhoneNumberInfo(requireContext(), phoneNumber) { info ->
                    if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(info.city))) {
                        binding.locationView.visibility = View.VISIBLE
                        // Province P and city C give "P C"; the view is only ever made visible
                        // here, never hidden again.
                        binding.locationView.text = "${info.province} ${info.city}"
                    }
                }
            }
        }

        binding.hangupButton.setOnClickListener {
            CallAudioManager.getInstance().hangUp()
        }

        binding.answerButton.setOnClickListener {
            CallAudioManager.getInstance().isAudioRouteAvailable(activity)
        }
    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        // Only what value 8 is handled. It writes to contactNameView and locationView even when
        // the themed CallView is the one showing.
        when (event.what) {
            8 -> {
                // requireContext() throws IllegalStateException if the event arrives while
                // detached; unlike DialFragment, there is no guard here.
                binding.contactNameView.text = SystemUtil.getContactNameByNumber(event.data, requireContext()) ?: event.data

                // 查询归属地
                if (!TextUtils.isEmpty(event.data)){
                    SystemUtil.queryPhoneNumberInfo(requireContext(), event.data) { info ->
                        if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(info.city))) {
                            binding.locationView.visibility = View.VISIBLE
                            binding.locationView.text = "${info.province} ${info.city}"
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                    }
                }

            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate lets onCallEvent receive numbers even before initView has run.
        EventBus.getDefault().register(this)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bus holds registered subscribers, so this must pair with the register call in
        // onCreate.
        EventBus.getDefault().unregister(this)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
