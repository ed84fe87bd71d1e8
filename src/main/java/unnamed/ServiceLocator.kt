package unnamed

import com.obraren.tool.bucket.BucketConfig
import com.obraren.tool.bucket.DeviceInfoProvider

/** Where the shared parts find the app's settings. */
object ServiceLocator {

    @JvmStatic
    fun getInstance(): ServiceLocator = this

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
