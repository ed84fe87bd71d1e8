package unnamed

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

    object StartConfigs {
        /** The start configuration (debug switch, keys, channels); null before the library starts. */
        val appConfig: BucketConfig?
            get() = DeviceInfoProvider.getInstance()?.config
    }
}
