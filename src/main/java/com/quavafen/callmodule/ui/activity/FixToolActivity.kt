package com.quavafen.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import callshow.common.bean.FunctionManager
import unnamed.ActivityLauncher
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityPrefs
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.base.ext.trackHelpClick
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.receiver.MyDeviceReceiver
import com.quavafen.callmodule.ui.adapter.FixToolAdapter
import com.quavafen.callmodule.ui.view.CommonActionBar
import com.quavafen.callmodule.ui.view.OnekeyFixConstraintLayout
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.fragment.PermissionPresenter
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomDetector
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.entity.AutoPermission
import unnamed.ResultListener
import org.json.JSONObject
import unnamed.RepairSessionManager
import unnamed.RomChecker
import unnamed.ServiceLocator

@SuppressLint("NonConstantResourceId")
@Route(path = "/callshow/FixToolActivity")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    @Autowired(name = "fromPath")
    @JvmField
    var fromPath: String = ""

    private lateinit var mActionBar: CommonActionBar

    private lateinit var mExpandListView: ExpandableListView

    private lateinit var mOneKeyFixView: View
    private lateinit var mLineDashIv: ImageView
    private lateinit var mOnKeyTipsTv: TextView

    private lateinit var mFixBottomView: ImageView
    private lateinit var mOnKeyFixTv: TextView

    private lateinit var mOneKeyBtn: View
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout
    private lateinit var mAllPermissionsAllowView: View

    private var isStoreCheckHide = false

    private lateinit var mBtnSetCallshow: TextView
    private lateinit var mFlyingUpTv: TextView

    private lateinit var mAdapter: FixToolAdapter

    /**
     * The permission item the user last tried to open; checked again on resume.
     */
    private var mPermissionItemInfo: PermissionItemInfo? = null

    private var otherPermissionIds = intArrayOf(14, 15)

    private var mDashLineAnim: ValueAnimator? = null


    private fun getOtherPermissionItem(permissionId: Int): PermissionItemInfo? {
        val permissionItemInfo: PermissionItemInfo? = PermissionItemInfo()
        permissionItemInfo?.permissionId = permissionId
        permissionItemInfo?.isGranted =
            MmkvSettings.getFlag(StringDecoder.decode("") + permissionId)
        when (permissionId) {
            14 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionItemInfo?.resId = if (this.isStoreCheckHide) {
                        R.mipmap.ic_permission_list_background_jump_trial
                    } else {
                        R.mipmap.ic_permission_set_stable
                    }
                    permissionItemInfo?.name = StringDecoder.decode("")
                } else {
                    return null

                }
            }

            15 -> {
                permissionItemInfo?.resId = when (this.isStoreCheckHide) {
                    true -> R.mipmap.ic_permission_list_background_jump_trial
                    false -> R.mipmap.ic_permission_set_battery
                }
                permissionItemInfo?.name = StringDecoder.decode("")
            }


            16 -> {
                permissionItemInfo?.resId = if (this.isStoreCheckHide) {
                    R.mipmap.ic_permission_loacksrc_trial
                } else {
                    R.mipmap.ic_permission_loacksrc
                }
                permissionItemInfo?.name = StringDecoder.decode("")
                permissionItemInfo?.isGranted = ServiceLocator.getInstance()
                    .accessibilityHelper.isEnabled(this)
            }

            else -> return null
        }
        return permissionItemInfo
    }

    /**
     * Builds the list item for a permission reported by the ROM permission checker.
     */
    private fun getPermissionItem(permissionId: Int): PermissionItemInfo {
        val mPermissionItemInfo = PermissionItemInfo()
        mPermissionItemInfo.permissionId = permissionId
        val checkPermission: Int = AccessibilityPermissionChecker.checkPermission(
            this, permissionId, 2
        )
        mPermissionItemInfo.isGranted = checkPermission == 3
        when (permissionId) {
            1 -> {
                mPermissionItemInfo.resId = if (this.isStoreCheckHide) {
                    R.mipmap.ic_permission_floatwindow_trial
                } else {
                    R.mipmap.ic_permission_floatwindow
                }
                mPermissionItemInfo.name = StringDecoder.decode("")
            }

            2 -> {
                mPermissionItemInfo.resId = when (this.isStoreCheckHide) {
                    true -> R.mipmap.ic_permission_notify_trial
                    false -> R.mipmap.ic_permission_notify
                }
                mPermissionItemInfo.name = StringDecoder.decode("")
            }

            3 -> {
                mPermissionItemInfo.resId = if (this.isStoreCheckHide) {
                    R.mipmap.ic_permission_autostart_trial
                } else {
                    R.mipmap.ic_permission_autostart
                }
                mPermissionItemInfo.name = StringDecoder.decode("")
            }

            31 -> {
                mPermissionItemInfo.resId = when (this.isStoreCheckHide) {
                    true -> R.mipmap.ic_permission_list_trial_audio
                    false -> R.mipmap.ic_permission_set_ring
                }
                mPermissionItemInfo.name = StringDecoder.decode("")
            }

            32 -> {
                mPermissionItemInfo.resId = if (this.isStoreCheckHide) {
                    R.mipmap.ic_permission_loacksrc_trial
                } else {
                    R.mipmap.ic_permission_loacksrc
                }
                mPermissionItemInfo.name = StringDecoder.decode("")
            }

            100 -> {
                mPermissionItemInfo.resId = when (this.isStoreCheckHide) {
                    true -> R.mipmap.ic_permission_list_background_jump_trial
                    false -> R.mipmap.ic_permission_background_jump
                }
                mPermissionItemInfo.name = StringDecoder.decode("")
            }
        }
        return mPermissionItemInfo
    }

    private fun setWxServiceCallback() {
        if (StringDecoder.decode("Rkx7UVxfZF5YRA==") == this.fromPath) {
            if (ServiceLocator.getInstance().accessibilityHelper.isEnabled(this)) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
        }
    }

    private fun handleBack() {
        setWxServiceCallback()
        finish()
    }

    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(permissionId: Int) {
        val powerManager =
            getSystemService(StringDecoder.decode("QVtPVUI=")) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                val intent =
                    Intent(StringDecoder.decode(""))
                intent.data = Uri.parse(StringDecoder.decode("") + packageName)
                startActivity(intent)
            } else {
                MmkvSettings.putBoolean(StringDecoder.decode("") + permissionId, true)
                val intent = Intent(StringDecoder.decode(""))
                packageManager.resolveActivity(intent, 0)
                startActivity(intent)
            }
        }
    }

    private fun initActionBar() {
        RomChecker.setStatusBarLight(this, true)
        mActionBar.setTitle(StringDecoder.decode(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)
    }

    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)
        val spanned =
            SpannableStringBuilder(StringDecoder.decode("YUZdQ0MTcV9PE0VbGEJVQ1ZfRRNQWFQ="))
        spanned.setSpan(
            ForegroundColorSpan(
                Color.parseColor(StringDecoder.decode("EnJ+BXEAAQ=="))
            ), 6, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mOnKeyTipsTv.text = spanned
        mOnKeyFixTv.setOnClickListener(this)
    }


    private fun initData() {
        val groups: MutableList<String> = ArrayList()
        val children: MutableList<List<PermissionItemInfo?>> =
            ArrayList()
        val beBoundList: MutableList<PermissionItemInfo?> =
            ArrayList()
        val grantedList: MutableList<PermissionItemInfo?> =
            ArrayList()
        val permissionStates = (PermissionHelper.checkPermissionStates(this)) as MutableMap<Int, Boolean>
        for ((key) in permissionStates) {
            val mPermissionItemInfo = getPermissionItem(key)
            if (mPermissionItemInfo.isGranted) {
                grantedList.add(mPermissionItemInfo)
            } else {
                beBoundList.add(mPermissionItemInfo)
            }
        }

        val wechatThemeCurrentList =
            ThemeDao.getThemeDataBox().query().equal(
                ThemeData_.isCurrentWechatTheme,
                true
            ).build().count()

        if (StringDecoder.decode("Rkx7UVxfZF5YRA==") == this.fromPath ||
            wechatThemeCurrentList > 0 && !ServiceLocator.getInstance().accessibilityHelper.isEnabled(
                this
            )
        ) {
            if (!otherPermissionIds.contains(16)) {
                otherPermissionIds = otherPermissionIds.plus(16)
            }
        }

        val b = VideoRingtoneHelper.isEnabled(this)
        if (b && StringDecoder.decode("Rkx7UVxfZF5YRA==") == this.fromPath) {
            otherPermissionIds = intArrayOf(16)
            grantedList.clear()
            beBoundList.clear()
            mOneKeyView.visibility = View.GONE
        }

        for (id in otherPermissionIds) {
            val info = getOtherPermissionItem(id)
            if (info != null) {
                if (info.isGranted) {
                    grantedList.add(info)
                } else {
                    beBoundList.add(info)
                }
            }
        }

        val allPermissionsGranted = PermissionHelper.allPermissionsEnabled()

        val sdk23Allowed = if (RomDetector.isBrand3()) {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.M
        } else {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        }
        if (allPermissionsGranted && sdk23Allowed) {
            if (!VideoRingtoneHelper.isEnabled(this)) {
                // Default dialer item
                val defaultPermissionItem = PermissionItemInfo()
                defaultPermissionItem.permissionId = -1
                defaultPermissionItem.resId = when (this.isStoreCheckHide) {
                    true -> R.mipmap.ic_permission_call_trial
                    false -> R.mipmap.ic_permission_call
                }
                defaultPermissionItem.name = StringDecoder.decode("")
                if (SystemUtil.isDefaultDialer(this)) {
                    defaultPermissionItem.isGranted = true
                    grantedList.add(defaultPermissionItem)
                } else {
                    defaultPermissionItem.isGranted = false
                    beBoundList.add(defaultPermissionItem)
                }
            }
        }

        if (beBoundList.isNotEmpty()) {
            groups.add(StringDecoder.decode("QVFWVFldUA=="))
            children.add(beBoundList)
        }
        if (grantedList.isNotEmpty()) {
            groups.add(StringDecoder.decode("VkZZXkRWUw=="))
            children.add(grantedList)
        }

        mAdapter.setData(groups, children)
        mExpandListView.setAdapter(mAdapter)
        val groupCount: Int = mAdapter.groupCount
        for (i in 0 until groupCount) {
            mExpandListView.expandGroup(i)
        }

        mExpandListView.postDelayed(Runnable { showLineDashIv(beBoundList.size) }, 500)
    }

    private fun initView() {
        initActionBar()
        if (!shouldShowOneKey || PermissionHelper.allPermissionsEnabled() || RomUtils.isVivo()) {
            mOneKeyView.visibility = View.GONE
        } else {
            mOneKeyView.visibility = View.VISIBLE
        }

        setAllPermissionsAllowViewVisible()

        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)
        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)
        mAdapter.setOnPermissionClickOpenListener { mPermissionItemInfo ->
            when (mPermissionItemInfo.permissionId) {
                14 -> {
                    if (MmkvSettings.getFlag(StringDecoder.decode(""))) {
                        ToastHelper.showShortToast(StringDecoder.decode(""))
                    } else {
                        this.mPermissionItemInfo = mPermissionItemInfo
                        ToastHelper.showGuideToast(getString(R.string.permission_toast_device))
                        val intent = Intent(StringDecoder.decode(""))
                        intent.putExtra(
                            StringDecoder.decode(""),
                            ComponentName(this, MyDeviceReceiver::class.java)
                        )
                        startActivity(intent)
                    }
                }

                15 -> {
                    if (MmkvSettings.getFlag(StringDecoder.decode(""))) {
                        ToastHelper.showShortToast(StringDecoder.decode(""))
                    } else {
                        this.mPermissionItemInfo = mPermissionItemInfo
                        ignoreBatteryOptimization(15)
                    }
                }

                16 -> {
                    if (ServiceLocator.getInstance().accessibilityHelper.isEnabled(this)) {
                        ToastHelper.showShortToast(StringDecoder.decode(""))
                    } else {
                        this.mPermissionItemInfo = mPermissionItemInfo
                        ServiceLocator.getInstance().accessibilityHelper.openSettings(this)
                    }
                }

                -1 -> {
                    this.mPermissionItemInfo = null
                    if (!SystemUtil.isDefaultDialer(this)) {
                        val intent = Intent()
                        val version = RomUtils.getRomInfo().version
                        if (RomUtils.isHuawei() && version.isNotEmpty() && version.contains("5.0.1")) {
                            // On this Huawei ROM version the default apps page is opened instead
                            intent.component = ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings\$PreferredListSettingsActivity"
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                startActivity(intent)
                                return@setOnPermissionClickOpenListener
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                        intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                            packageName)
                        ActivityLauncher.launch(this, intent)
                    } else {
                        SystemUtil.requestDefaultDialer(this)
                    }
                }

                else -> {
                    this.mPermissionItemInfo = mPermissionItemInfo
                    RomPermissionManager.getInstance()
                        .openPermission(this, 1001,
                            mPermissionItemInfo.permissionId)
                }
            }
        }
        mExpandListView.setOnGroupClickListener { parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long ->
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(
                parent, v,
                groupPosition
            )
            true
        }
    }

    private fun setAllPermissionsAllowViewVisible() {
        val wechatThemeCurrentList =
            ThemeDao.getThemeDataBox()
                .query()
                .equal(ThemeData_.isCurrentWechatTheme, true)
                .build()
                .count()

        if (StringDecoder.decode("Rkx7UVxfZF5YRA==") == fromPath || wechatThemeCurrentList > 0) {
            if (PermissionHelper.allPermissionsEnabled() && ServiceLocator.getInstance()
                    .accessibilityHelper.isEnabled(this)
            ) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        } else {
            if (PermissionHelper.allPermissionsEnabled()) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        }
    }

    private fun showLineDashIv(nums: Int) {
        if (nums > 0) {
            val params = mLineDashIv.layoutParams
            params.height = RomChecker.dp2px(60) * nums + mAdapter.getHeaderHeight()
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            mLineDashIv.visibility = View.GONE
        }
    }

    private fun showAnim() {
        if (mDashLineAnim == null) {
            mDashLineAnim =
                ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f, 0f)
            mDashLineAnim!!.duration = 8000
            mDashLineAnim!!.repeatCount = ValueAnimator.INFINITE
            mDashLineAnim!!.addUpdateListener { animation ->
                mLineDashIv.alpha = animation.animatedValue as Float
            }
            mDashLineAnim!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mLineDashIv.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    mLineDashIv.visibility = View.GONE
                }
            })
        }
        mDashLineAnim!!.start()
    }

    fun init() {
        val romPermissionManager = RomPermissionManager.getInstance()
        romPermissionManager.init(this, ArrayList<AutoPermission>(1))
        romPermissionManager.showDialog(this, PermissionPresenter(), object : ResultListener.Callback {})

        shouldShowOneKey = true
        val intent = this.intent
        if (intent.hasExtra(StringDecoder.decode(""))) {
            shouldShowOneKey = intent.getBooleanExtra(
                StringDecoder.decode(""), true
            )
        }
        initView()
        initBottomView()
    }

    /**
     * Re-checks the permission the user tried to open and asks for confirmation if it is still not granted.
     */
    private fun showDialog() {
        if (mPermissionItemInfo?.permissionId != null &&
            AccessibilityPermissionChecker.checkPermission(
                this,
                mPermissionItemInfo!!.permissionId,
                2
            ) != 3 && mPermissionItemInfo?.permissionId != 16
        ) {
            mPermissionItemInfo?.let { info ->
                if (info.permissionId == 15) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val powerManager =
                            getSystemService(StringDecoder.decode("QVtPVUI=")) as PowerManager
                        val ignoring =
                            powerManager.isIgnoringBatteryOptimizations(packageName)
                        MmkvSettings.putBoolean(StringDecoder.decode(""), ignoring)
                    }
                    mPermissionItemInfo = null
                    initData()
                    return
                }
                val builder = AlertDialog.Builder(this)
                if (info.permissionId == 14) {
                    builder.setMessage(StringDecoder.decode(""))
                } else {
                    builder.setMessage(
                        StringDecoder.decode("") + RomPermissionManager.getMessage(
                            info.permissionId
                        ) + StringDecoder.decode("")
                    )
                }
                builder.setPositiveButton(
                    StringDecoder.decode("")
                ) { dialog: DialogInterface, which: Int ->
                    // The user confirmed the permission was granted manually
                    when (info.permissionId) {
                        1 -> AccessibilityPrefs.getInstance(this)
                            .setFlag(StringDecoder.decode(""), true)
                        3 -> AccessibilityPrefs.getInstance(this)
                            .setFlag(StringDecoder.decode(""), true)
                        100 -> AccessibilityPrefs.getInstance(this)
                            .setFlag(StringDecoder.decode(""), true)
                        31 -> AccessibilityPrefs.getInstance(this)
                            .setFlag(StringDecoder.decode(""), true)
                        32 -> AccessibilityPrefs.getInstance(this)
                            .setFlag(StringDecoder.decode(""), true)
                    }
                    if (info.permissionId == 14) {
                        MmkvSettings.putBoolean(StringDecoder.decode(""), true)
                    }
                    mPermissionItemInfo = null
                    initData()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                builder.setNegativeButton(
                    StringDecoder.decode("")
                ) { dialog: DialogInterface, which: Int ->
                    mPermissionItemInfo = null
                    initData()
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                builder.show()
            }
        } else {
            initData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RomPermissionManager.setEnabled(true)
        RomPermissionManager.getInstance().dismissDialog()
        RepairSessionManager.getInstance().finishRepair()
        RepairSessionManager.getInstance().refresh()
        RepairSessionManager.getInstance().clear()
    }

    override fun onBackPressed() {
        handleBack()
        super.onBackPressed()
    }

    @SuppressLint("NonConstantResourceId")
    @SensorsDataInstrumented
    override fun onClick(v: View) {

        if (v.id == R.id.iv_back) {
            handleBack()
        } else if (v.id == R.id.fix_bottom_view || v.id == R.id.tv_help || v.id == R.id.btn_action_right) {
            FunctionManager.question()
            findViewById<View>(R.id.tv_help).trackHelpClick()
        } else if (v.id == R.id.circle_out) {
            shouldShowOneKey = false
            RepairSessionManager.getInstance().refresh()
            RomPermissionManager.getInstance()
                .openPermissionPage(this, 100)
        } else if (v.id == R.id.one_key_fix_tv) {
            RepairSessionManager.getInstance().refresh()
            RomPermissionManager.getInstance().openPermissionPage(this,
                100)
        } else if (v.id == R.id.btn_set_call_show) {
            setWxServiceCallback()
            finish()
        } else if (v.id == R.id.view_fling_up) {
            mOneKeyView.slowlyDisappear()
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_fix_tool)
        val title = StringDecoder.decode("")
        try {
            val properties = JSONObject()
            properties.put("title", title)
            properties.put("screen_name", this.localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "" + e.message
        }
        mActionBar = findViewById(R.id.action_bar)
        mExpandListView = findViewById(R.id.expand_list_view)
        mOneKeyFixView = findViewById(R.id.one_key_fix_layout)
        mLineDashIv = findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById(R.id.one_key_tips_tv)
        mFixBottomView = findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById(R.id.circle_out)
        mOneKeyView = findViewById(R.id.view_one_key)
        mAllPermissionsAllowView = findViewById(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById(R.id.view_fling_up)
        init()
    }

    override fun onPause() {
        super.onPause()
        if (mDashLineAnim != null) {
            mDashLineAnim!!.cancel()
        }
    }


    override fun onResume() {
        super.onResume()
        val isVivo: Boolean = RomUtils.isVivo()
        if (!isVivo) {
            if (PermissionHelper.allPermissionsEnabled()) {
                mOneKeyView.visibility = View.GONE
            } else {
                if (shouldShowOneKey) {
                    mOneKeyView.visibility = View.VISIBLE
                } else {
                    mOneKeyView.visibility = View.GONE
                }
            }
        } else {
            mOneKeyView.visibility = View.GONE
        }
        shouldShowOneKey = false
        setAllPermissionsAllowViewVisible()
        RepairSessionManager.getInstance()
            .refresh()

        ToastHelper.debugTrace()
        showDialog()
    }

    companion object {

        var otherPermissionTips: MutableMap<Int, String> = mutableMapOf(
            14 to StringDecoder.decode(""),
            15 to StringDecoder.decode(""))

        @JvmField
        var shouldShowOneKey: Boolean = false
    }

}
