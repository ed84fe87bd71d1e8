package callshow.common.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in [SettingsStore] under [key]: reading gives the stored value, or [default]
 * while none is stored; writing stores it. Boolean, Int, Long, Float and String are supported.
 */
class PreferenceValue<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> SettingsStore.getBoolean(key, default)
        is Int -> SettingsStore.getInt(key, default)
        is Long -> SettingsStore.getLong(key, default)
        is Float -> SettingsStore.getFloat(key, default)
        is String -> SettingsStore.getString(key, default)
        else -> throw IllegalArgumentException("unsupported preference type")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = when (value) {
        is Boolean -> SettingsStore.putBoolean(key, value)
        is Int -> SettingsStore.putInt(key, value)
        is Long -> SettingsStore.putLong(key, value)
        is Float -> SettingsStore.putFloat(key, value)
        is String -> SettingsStore.putString(key, value)
        else -> throw IllegalArgumentException("unsupported preference type")
    }
}
