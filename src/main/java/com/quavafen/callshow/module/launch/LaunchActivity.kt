/*
 * Runs the splash screen. It reads an optional shortcut, widget or notification entry from the
 * intent, logs where the user came from, and starts the privacy check through a LaunchFlow whose
 * onNatureChannelResult callback does one-time setup and then hands off to LaunchViewModel. The
 * view model's permission LiveData drives widget pinning and the StartupView ad sequence, while a
 * CountDownTimer moves the progress bar until an ad is shown. StartupView reports back through
 * FinishCallback, and outside review mode the move to the main screen waits until the activity is
 * RESUMED. Two flags, launchDone and pendingNavigate, carry unfinished work into onResume, so a
 * step interrupted by leaving the screen completes when it returns.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.function.shortcut.ShortcutHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.function.wallpaper.WallpaperHelper
import callshow.common.util.AppStateUtils
import callshow.common.util.SettingsStore
import callshow.common.util.ext.toDateString
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.compuandroid.server.ctsarduo.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.gone
import com.quavafen.callmodule.call.CallReceiver
import com.quavafen.callmodule.util.VideoCacheManager
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.LaunchActivityCallbacks
import com.quavafen.callshow.application.part.SyncAccountHelper
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.StartupView
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.RomInfo
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.adcore.core.SdkBootstrap
import com.xm.push.LocalPushManager
import com.xm.widget.ReHiUtils
import com.xm.widget.Widget1x1
import com.xm.widget.WidgetCall
import com.xm.widget.WidgetFunction
import com.xm.widget.WidgetManager
import com.obraren.tool.bucket.DeviceInfoProvider
import com.obraren.tool.utils.SpUtils
import com.obraren.tool.utils.ThreadUtils2
import java.util.Calendar
import org.json.JSONObject
import unnamed.LaunchFlow
import unnamed.LaunchPrefs
import unnamed.RomChecker
import unnamed.forwardAdEvent
import unnamed.trackAppActivityDefaults

/**
 * ARouter registers this activity under the path, so other modules can open it by route instead of
 * by class.
 */
@Route(path = "/launch/LaunchActivity")
class LaunchActivity : AppCompatActivity(), StartupView.FinishCallback {

    private val tag = StringDecoder.decode("")
    /**
     * Nullable because it is bound in onCreate through findViewById; every use goes through a
     * null-safe call, so calls made before binding are skipped.
     */
    private var startupView: StartupView? = null
    /**
     * Set once in onCreate. When it is non-null, addWidget skips widget pinning and navigateToMain
     * routes by the parcel instead of starting MainActivity.
     */
    private var shortcutParcel: ShortcutParcel? = null

    /**
     * Created lazily on first access and scoped to this activity, so every obtainViewModel call
     * returns the same instance.
     */
    private val viewModelProvider: LaunchViewModel by viewModels()

    private var loadingText: TextView? = null
    internal var progressBar: ProgressBar? = null
    /**
     * At most one timer is held: startCountdown cancels the previous one before replacing it, and
     * show and onFinish stop it through cancelCountdown.
     */
    private var countDownTimer: CountDownTimer? = null
    internal var loadingProgress = 10

    // WidgetManager 需要 Lifecycle 观察
    private val widgetManager = WidgetManager()

    // ---- 启动回调 ----

    private var startupCallback: LaunchFlow? = LaunchFlowImpl()

    /**
     * Inner class so the callback can use the activity's context, application, shortcuts and ad
     * methods; onDestroy drops the field that holds it.
     */
    inner class LaunchFlowImpl : LaunchFlow() {
        // Exposes the activity's private continueLaunch to the flow.
        fun continueLaunch() = this@LaunchActivity.continueLaunch()

        // continueLaunch runs last, so the permission guide, video cache and CallReceiver
        // broadcast are all in place before the view model is told that launch finished.
        override fun onNatureChannelResult(isNatureChannel: Boolean) {
            StringDecoder.decode("") + isNatureChannel

            // 记录首次打开时间
            if (SpUtils.getLong("KEY_USER_FIRST_OPEN_APP_TIME", 0L) == 0L)
                // Written only while the stored value is still the 0 default, so later launches
                // keep the first timestamp.
                SpUtils.putLong("KEY_USER_FIRST_OPEN_APP_TIME", System.currentTimeMillis())

            // 刷新 AB 配置
            CommonABTestManager.refreshConfig()

            // 同步桌面小组件的显示状态
            val vm = obtainViewModel()
            // Read once and passed to all three widget providers, so they all get the same flag
            // value.
            val reviewMode = RomChecker.isReviewMode()
            ReHiUtils.reflectHi(
                vm.getApplication<Application>(),
                ComponentName(vm.getApplication<Application>(), WidgetCall::class.java),
                reviewMode
            )
            ReHiUtils.reflectHi(
                vm.getApplication<Application>(),
                ComponentName(vm.getApplication<Application>(), Widget1x1::class.java),
                reviewMode
            )
            ReHiUtils.reflectHi(
                vm.getApplication<Application>(),
                ComponentName(vm.getApplication<Application>(), WidgetFunction::class.java),
                reviewMode
            )
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }

            // 同步账号
            SyncAccountHelper.onAppStart(this@LaunchActivity)

            // Only a non-natural channel gets shortcuts, the splash ad with its countdown, and
            // local push setup. For a natural channel, nothing here starts a timer for the
            // progress bar.
            if (!isNatureChannel) {
                ShortcutHelper.addShortcuts(this@LaunchActivity)

                startAdAndCountdown()

                // The flag defaults to true and is cleared right after init, so
                // LocalPushManager.init runs at most once for a given set of stored preferences.
                if (SpUtils.getBoolean(
                        StringDecoder.decode(""),
                        true
                    )
                ) {
                    LocalPushManager.init(
                        application,
                        false
                    )
                    SpUtils.putBoolean(StringDecoder.decode(""), false)
                }
            }

            // 视频缓存初始化
            VideoCacheManager.init(applicationContext)

            // 配置 ROM 权限引导（铃声设置、悬浮窗）
            val context = applicationContext
            // Skipped once PermissionHelper reports the guide as handled, so the ROM configuration
            // is only built until then.
            if (!PermissionHelper.isHandled()) {
                val builder = RomInfo.Builder()
                builder.setDebug(false)
                builder.setShowGuide(true)
                builder.setChannel(DeviceInfoProvider.getInstance().getChannel())
                builder.setDeviceId(LaunchPrefs.getDeviceId())
                builder.setOaid(SdkBootstrap.getMdidInfo().getOaid() ?: "")
                builder.setSource(9)

                // Keyed by permission type, so putting the same type twice keeps only the last
                // entry. On ROMs other than Huawei, Honor, vivo and OPPO the map stays empty.
                val permissions = HashMap<Int, AutoPermission>()
                if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true)) {
                    val ringPermission = AutoPermission()
                    ringPermission.setType(31)
                    ringPermission.setIconRes(com.quavafen.callmodule.R.mipmap.ic_permission_set_ring)
                    ringPermission.setTitle(StringDecoder.decode(""))
                    permissions[31] = ringPermission
                    // Huawei and Honor get the floating-window entry (type 1) only when video
                    // ringtones are unsupported and the API level is below 26. For example, on API
                    // 28 only type 31 is configured.
                    if (!VideoRingtoneHelper.isSupported(context) && Build.VERSION.SDK_INT < 26) {
                        val floatPermission = AutoPermission()
                        floatPermission.setType(1)
                        floatPermission.setIconRes(com.quavafen.callmodule.R.mipmap.ic_permission_floatwindow)
                        floatPermission.setTitle(StringDecoder.decode(""))
                        permissions[1] = floatPermission
                    }
                }
                // vivo and OPPO always get both the floating-window (1) and ringtone (31) entries.
                if (RomUtils.isVivo() || RomUtils.isOppo()) {
                    val floatPermission = AutoPermission()
                    floatPermission.setType(1)
                    floatPermission.setIconRes(com.quavafen.callmodule.R.mipmap.ic_permission_floatwindow)
                    floatPermission.setTitle(StringDecoder.decode(""))
                    permissions[1] = floatPermission
                    val ringPermission = AutoPermission()
                    ringPermission.setType(31)
                    ringPermission.setIconRes(com.quavafen.callmodule.R.mipmap.ic_permission_set_ring)
                    ringPermission.setTitle(StringDecoder.decode(""))
                    permissions[31] = ringPermission
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
                builder.setPermissions(permissions)
                val romInfo = builder.build()
                // Gets the application context, so whatever the manager keeps does not hold on to
                // this activity.
                RomPermissionManager.getInstance().configure(context, romInfo)
            }

            // An explicit intent, so the component name delivers it to CallReceiver whatever the
            // action is.
            val intent = Intent(this@LaunchActivity, CallReceiver::class.java).apply {
                this.action = StringDecoder.decode("")
            }
            sendBroadcast(intent)
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }

            repeat(10) {}

            // 进入后续启动流程
            continueLaunch()
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }

    }

    /**
     * Loads the splash ad and starts a 40,000 ms timer split into 100 steps, which gives one tick
     * every 400 ms.
     */
    private fun startAdAndCountdown() {
        StringDecoder.decode("")
        startupView?.loadAd()

        startCountdown(40000L, 100)

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    /**
     * When the activity is at least STARTED, in review mode, with the switch unchecked, it waits
     * for AB config 385 and passes both results to onAbResult. In every other case, including a
     * stopped activity, it tells the view model at once that launch finished.
     */
    private fun continueLaunch() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val model = obtainViewModel()
            if (RomChecker.isReviewMode() && !RomChecker.isSwitchChecked()) {
                CommonABTestManager.fetchConfig(385) { first, second ->
                    model.onAbResult(this, first, second)
                }
            } else {
                model.notifyLaunchFinished()
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        } else {
            obtainViewModel().notifyLaunchFinished()
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * Does nothing while launchDone is set, so the ad sequence waits until onResume clears the
     * flag and calls this again.
     */
    private fun startStartupAnimation() {
        StringDecoder.decode("") + launchDone
        if (!launchDone) startupView?.showAdOrFinish()
        repeat(10) {}
    }

    private fun startCountdown(millisInFuture: Long, steps: Int) {
        // A destroyed activity gets no new timer.
        if (isDestroyed) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        } else {
            StringDecoder.decode("")
            cancelCountdown()

            // Integer division: 40000 / 100 gives 400 ms. steps must be non-zero, or the Long
            // division throws ArithmeticException.
            val interval = millisInFuture / steps
            // The timer receives this activity and the step count, which lets it call the internal
            // onCountDownFinished.
            countDownTimer = LaunchCountDownTimer(millisInFuture, interval, this, steps)
            countDownTimer!!.start()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    internal fun onCountDownFinished() {
        // Fills the bar to its max when the countdown ends, whatever progress the ticks reached.
        progressBar?.let { it.progress = it.max }
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        // Nulling the field after cancel makes a second call a no-op.
        countDownTimer = null

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    // ---- VM 访问点 ----

    private fun obtainViewModel(): LaunchViewModel {
        val value = viewModelProvider
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return value
    }

    /**
     * StartupView calls this when its sequence ends, and it does nothing while launchDone is set.
     * With no wallpaper set, it stops the countdown and queues navigation on the UI thread. With
     * one set, it only turns off the resume check and leaves navigation to other paths such as
     * onActivityResult.
     */
    override fun onFinish() {
        StringDecoder.decode("") + launchDone
        if (!launchDone) {
            if (!WallpaperHelper.isWallpaperSet(this)) {
                cancelCountdown()
                ThreadUtils2.runInUiThread { navigateWhenResumed() }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            } else {
                ActivityLifecycle.setResumeCheckEnabled(false)
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken")
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * StartupView calls this when it displays. The loading text and bar are hidden and the timer
     * is stopped, so no later tick touches the hidden bar.
     */
    override fun show() {
        StringDecoder.decode("")
        loadingText.gone()
        progressBar.gone()
        cancelCountdown()
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * Review mode navigates at once. Otherwise a screen that is not RESUMED only records
     * pendingNavigate, which onResume consumes, so outside review mode MainActivity is not started
     * from a paused splash.
     */
    private fun navigateWhenResumed() {
        if (RomChecker.isReviewMode()) {
            navigateToMain()
        } else if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingNavigate = true
        } else {
            navigateToMain()
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * Marks the launch as shown and opens the target. It then logs the notification-permission
     * state for daily-active or vivo users and finishes, so Back does not return to the splash.
     */
    private fun navigateToMain() {
        StringDecoder.decode("")
        LaunchActivityCallbacks.markLaunchShown()

        val parcel = shortcutParcel
        if (parcel != null) {
            // A null or empty jumpPath falls back to the main activity's route. The parcel travels
            // along under the shortcut_parcel key.
            val target = if (TextUtils.isEmpty(parcel.jumpPath)) {
                "/app/MainActivity"
            } else {
                parcel.jumpPath
            }
            NotificationPermissionHelper.navigation(
                target,
                "shortcut_parcel" to parcel
            )
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }

        val model = obtainViewModel()
        // The daily-activity check comes first. vivo devices are tracked only when it is false,
        // and all other devices log nothing here.
        if (AppStateUtils.isDailyActivity()) {
            if (NotificationPermissionHelper.hasPermission(model.getApplication<Application>())) {
                trackAppActivityDefaults(StringDecoder.decode(""), action = StringDecoder.decode(""))
            } else {
                trackAppActivityDefaults(StringDecoder.decode(""), action = StringDecoder.decode(""))
            }
        } else if (RomUtils.isVivo()) {
            if (NotificationPermissionHelper.hasPermission(model.getApplication<Application>())) {
                trackAppActivityDefaults(StringDecoder.decode(""), action = StringDecoder.decode(""))
            } else {
                trackAppActivityDefaults(StringDecoder.decode(""), action = StringDecoder.decode(""))
            }
        }

        repeat(10) {}
        finish()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Set by the second callback of the widget request. While it is true, startStartupAnimation
     * and onFinish do nothing, and onResume clears it and restarts the animation.
     */
    private var launchDone = false

    /**
     * Set when navigation arrives before RESUMED and consumed once in onResume. It is volatile, so
     * a write is visible to any thread that reads it.
     */
    @Volatile
    private var pendingNavigate = false

    // ---- 生命周期 ----

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.psik)

        // 1. 快捷方式入口
        val parcel = intent?.getParcelableExtra<ShortcutParcel>("shortcut_parcel")
            ?: intent?.let {
                // Falls back to plain string extras when no parcelable is attached. A missing path
                // or tab becomes an empty string.
                val type = it.getStringExtra("shortcut_type")
                val name = it.getStringExtra("shortcut_name")
                val jumpPath = it.getStringExtra("shortcut_jump_path") ?: ""
                val jumpTab = it.getStringExtra("shortcut_jump_tab") ?: ""
                // A parcel is rebuilt only when both type and name are present. type must exactly
                // name a ShortcutType constant, or valueOf throws IllegalArgumentException.
                if (type != null && name != null) {
                    ShortcutParcel(ShortcutType.valueOf(type), name, jumpPath, jumpTab)
                } else {
                    null
                }
            }

        if (parcel != null) {
            // Branches on the enum's declaration position, so reordering the ShortcutType
            // constants changes which event each entry logs. Ordinals above 10 log nothing.
            when (parcel.type.ordinal) {
                0, 1 -> {
                    trackAppActivityDefaults("桌面快捷入口点击", parcel.name)
                }
                2 -> {
                    NotificationPermissionHelper.trackEnter(
                        "桌面点击进入",
                        Calendar.getInstance().toDateString(),
                        parcel.id.toString()
                    )
                }
                3 -> {
                    trackAppActivityDefaults("widget小组件", parcel.name, "")
                }
                4 -> {
                    trackAppActivityDefaults("widget小组件", parcel.name, "")
                }
                5 -> {
                    trackAppActivityDefaults("widget小组件", parcel.name, "")
                }
                6 -> {
                    trackAppActivityDefaults("widget小组件", parcel.name, "")
                }
                7 -> {
                    forwardAdEvent(10740, "1")
                    trackAppActivityDefaults("常驻通知栏", parcel.id.toString(), "点击")
                }
                8, 9 -> {
                    NotificationPermissionHelper.trackEnter(
                        "通知栏点击进入",
                        Calendar.getInstance().toDateString(),
                        parcel.id.toString()
                    )
                }
                10 -> {
                    trackAppActivityDefaults("来电推送", parcel.name, "点击")
                }
                else -> {
                }
            }
        }
        // Stored after tracking; addWidget and navigateToMain read it later.
        shortcutParcel = parcel
        // WidgetManager follows this activity's lifecycle from this point on.
        lifecycle.addObserver(widgetManager)

        // 2. SettingsStore
        SettingsStore.init()
        SettingsStore.mark(StringDecoder.decode(""))

        // 3. 神策 AppStart
        try {
            // Any exception from the analytics call is caught and ignored, so it cannot stop
            // onCreate.
            SensorsDataAPI.sharedInstance().track("AppStart", JSONObject())
        } catch (e: Exception) {
            "异常" + e.message
        }

        // 4. 绑定控件 & 注册回调
        startupView = findViewById(R.id.launch_layout_star)
        loadingText = findViewById(R.id.tv_start_loading)
        progressBar = findViewById(R.id.launch_process)
        // Views are bound before checkPrivacy runs. The result path reaches startupView only
        // through null-safe calls, which would be skipped if it ran before binding.
        startupView?.setFinishCallback(this)
        startupCallback?.checkPrivacy(this)
        observe()

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun observe() {
        // Observed with this activity as owner, so values arrive only while it is active. Each
        // true value starts the widget or animation step; false does nothing.
        obtainViewModel().getPermissionGranted().observe(this) { granted ->
            if (granted) {
                addWidget()
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * With a shortcut entry, pinning is skipped and the ad sequence starts at once. Otherwise the
     * view model is marked first and addWidgetIfNeed gets two callbacks: the first starts the
     * animation, and the second sets launchDone so onResume restarts it later.
     */
    private fun addWidget() {
        if (shortcutParcel != null) {
            startStartupAnimation()
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        } else {
            obtainViewModel().markWidgetRequested()
            StringDecoder.decode("")
            widgetManager.addWidgetIfNeed(this, {
                StringDecoder.decode("")
                startStartupAnimation()
                repeat(10) {}
            }, {
                StringDecoder.decode("")
                launchDone = true
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            })
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    override fun onDestroy() {
        // Releases the LaunchFlowImpl instance, which holds an implicit reference to this
        // activity.
        startupCallback = null
        super.onDestroy()
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode("") + launchDone
        // A returned widget request resumes the ad sequence. launchDone is cleared first because
        // startStartupAnimation does nothing while it is set.
        if (launchDone) {
            launchDone = false
            startStartupAnimation()
        } else {
            // Otherwise, outside review mode, a navigation deferred by navigateWhenResumed runs
            // now, and only once.
            if (!RomChecker.isReviewMode() && pendingNavigate) {
                pendingNavigate = false
                navigateToMain()
            }
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Lets super handle Back first, then logs whether this was the first launch and marks it
        // as shown, so the first-launch branch logs only once.
        super.onBackPressed()
        trackAppActivityDefaults(StringDecoder.decode(""),
            if (LaunchActivityCallbacks.isFirstLaunch) StringDecoder.decode("") else StringDecoder.decode("")
        , StringDecoder.decode(""))
        if (LaunchActivityCallbacks.isFirstLaunch) {
            LaunchActivityCallbacks.markLaunchShown()
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var navigate = false
        when (requestCode) {
            // Only the wallpaper request code is handled; any other code leaves navigate false.
            WALLPAPER_SETTING_REQUEST_CODE -> {
                navigate = true
                // On success the stored setting count is reset to 0. Whether setting the wallpaper
                // succeeds or fails, the screen moves on to main.
                if (WallpaperHelper.isDynamicWallpaperSet(this)) {
                    SpUtils.putInt("KEY_WALLPAPER_SETTING_COUNT", 0)
                    trackAppActivityDefaults("动态壁纸", "设置成功")
                } else {
                    trackAppActivityDefaults("动态壁纸", "设置失败")
                }
            }
        }
        if (navigate) {
            navigateToMain()
        }

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult to recognise the wallpaper-setting result.
         */
        private const val WALLPAPER_SETTING_REQUEST_CODE = 10011
    }

}
