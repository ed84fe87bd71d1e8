package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.bucket.BucketConfig
import com.quavafen.callmodule.util.CallShowConfig
import com.obraren.tool.bucket.DeviceInfoProvider

/** Where the shared parts find the app's settings. */
object ServiceLocator {

    @JvmStatic
    fun getInstance(): ServiceLocator = this

    /** The app's own call show, which gives way while the system plays the theme as a video ringtone. */
    fun getService(): CallShowSwitch? = CallShowSwitch

    object CallShowSwitch {
        fun setEnabled(enabled: Boolean) = CallShowConfig.setSwitchEnabled(enabled)
    }

    /** The app's accessibility service. */
    val accessibilityHelper = AccessibilityHelper

    /** The settings that the app handed to the tool library at start. */
    @JvmStatic
    val permissionConfig2: StartConfigs = StartConfigs

    /** The WeChat call show: the provider that the wxshow module registers. */
    @JvmStatic
    val wechatShowManager: AccessibilityApi
        get() = ARouter.getInstance().build("/wxshow/provider").navigation() as AccessibilityApi

    /** The app's start configuration with its hooks. */
    fun getConfig(): StartConfigs = StartConfigs

    object StartConfigs {
        /** The app's hook after a popup ad that follows a setting has ended; this app adds no step there. */
        fun onAdFinished(activity: Activity) {
        }

        /** The start configuration (debug switch, keys, channels); null before the library starts. */
        val appConfig: BucketConfig?
            get() = DeviceInfoProvider.getInstance()?.config
    }
}
