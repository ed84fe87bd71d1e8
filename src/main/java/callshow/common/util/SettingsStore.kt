package callshow.common.util

import android.content.Context
import android.content.SharedPreferences
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.blankj.utilcode.util.Utils

/** The shared settings of the call-show pages, kept in one preference file of the app. */
object SettingsStore {

    private const val FILE_NAME = "callshow_settings"
    private const val KEY_SERVICE_FLOAT_TYPE = "service_float_type"

    @Volatile
    private var preferences: SharedPreferences? = null

    private fun prefs(): SharedPreferences =
        preferences ?: Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).also { preferences = it }

    /** Opens the preference file early, so that later reads don't wait for the disk. */
    @JvmStatic
    fun init() {
        prefs()
    }

    @JvmStatic
    fun contains(key: String): Boolean = prefs().contains(key)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = prefs().getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, default: Int): Int = prefs().getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    @JvmStatic
    fun getLong(key: String, default: Long): Long = prefs().getLong(key, default)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs().edit().putLong(key, value).apply()

    @JvmStatic
    fun getFloat(key: String, default: Float): Float = prefs().getFloat(key, default)

    @JvmStatic
    fun putFloat(key: String, value: Float) = prefs().edit().putFloat(key, value).apply()

    @JvmStatic
    fun getString(key: String, default: String?): String? = prefs().getString(key, default)

    @JvmStatic
    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    /** Records when [key] last happened. */
    @JvmStatic
    fun mark(key: String) = putLong(key, System.currentTimeMillis())

    /** Saves a flag together with the step of the flow that set it. */
    @JvmStatic
    fun saveFlag(key: String, flag: Boolean, step: Int) {
        prefs().edit().putBoolean(key, flag).putInt("$key.step", step).apply()
    }

    /** Remembers which kind of floating call service the user last chose. */
    @JvmStatic
    fun serviceFloatType(type: String) = putString(KEY_SERVICE_FLOAT_TYPE, type)

    /** Reports a click on a page's module, as the pages' own click reports do. */
    @JvmStatic
    fun track(page: String, module: String) = NotificationPermissionHelper.trackEnter(page, module, "")
}
