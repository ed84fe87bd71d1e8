package com.quavafen.callmodule.util

import com.quavafen.callshow.StringDecoder
import com.tencent.mmkv.MMKV

object MmkvSettings {

    private val keyPrimaryFlag = StringDecoder.decode("")
    private val keyFlagB = StringDecoder.decode("")
    @JvmStatic
    var primaryFlag: Boolean
        get() = getBoolean(keyPrimaryFlag, true)
        set(value) {
            putBoolean(keyPrimaryFlag, value)
        }

    @JvmStatic
    fun getFlag(key: String): Boolean {
        return getBoolean(key, false)
    }

    @JvmStatic
    fun getFlagB(): Boolean {
        return getBoolean(keyFlagB, true)
    }

    // Only the getter is static; the setter goes through the instance.
    var flagA: Boolean
        @JvmStatic
        get() = getBoolean(keyFlagA, true)
        set(value) {
            putBoolean(keyFlagA, value)
        }

    @JvmStatic
    fun setFlagC(v: Boolean) {
        putBoolean(keyFlagC, v)
    }

    @JvmStatic
    fun putLong(key: String, value: Long): Boolean {
        return store.encode(key, value)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean): Boolean {
        return store.encode(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean {
        return store.decodeBool(key, default)
    }

    @JvmStatic
    fun putString(key: String, value: String): Boolean {
        return store.encode(key, value)
    }

    fun setLongValue(value: Long) {
        putLong(keyLongValue, value)
    }
    private val keyLongValue = StringDecoder.decode("")
    var flagD: Boolean
        get() = getBoolean(keyFlagD, false)
        set(value) {
            putBoolean(keyFlagD, value)
        }
    private val keyFlagD = StringDecoder.decode("")
    var flagE: Boolean
        get() = getBoolean(keyFlagE, false)
        set(value) {
            putBoolean(keyFlagE, value)
        }
    private val keyFlagE = StringDecoder.decode("")
    var flagF: Boolean
        get() = getBoolean(keyFlagF, false)
        set(value) {
            putBoolean(keyFlagF, value)
        }
    private val keyFlagF = StringDecoder.decode("")
    var flagG: Boolean
        get() = getBoolean(keyFlagG, false)
        set(value) {
            putBoolean(keyFlagG, value)
        }
    private val keyFlagG = StringDecoder.decode("")
    private val keyFlagC = StringDecoder.decode("")
    private val keyRingtoneEventPosted = StringDecoder.decode("Q11WV0RcWVNoVkdRVkRvQ1hFQ1ZV")

    @JvmStatic
    fun isRingtoneEventPosted(): Boolean = getBoolean(keyRingtoneEventPosted, false)

    @JvmStatic
    fun setRingtoneEventPosted(v: Boolean) {
        putBoolean(keyRingtoneEventPosted, v)
    }

    // the theme detail page: its swipe and preview guides, the first theme set, the greeting (keys of their own)
    private val keyGuideShown = StringDecoder.decode("VkFRVFVsRF5YRF8=")
    private val keyPreviewGuideShown = StringDecoder.decode("QUZdRllWQGlQRlhQXW9DW1hBWQ==")
    private val keyHasSetTheme = StringDecoder.decode("WVVLb0NWQ2lDW1RZXQ==")
    private val keyFlagHi = StringDecoder.decode("V1hZV29bXg==")

    @JvmStatic
    fun setGuideShown(v: Boolean) {
        putBoolean(keyGuideShown, v)
    }

    @JvmStatic
    fun isVideoGuideShown(): Boolean = getBoolean(keyGuideShown, false)

    @JvmStatic
    fun setPreviewGuideShown(v: Boolean) {
        putBoolean(keyPreviewGuideShown, v)
    }

    /** Both guides have been seen. */
    @JvmStatic
    fun shouldSkipGuide(): Boolean = isVideoGuideShown() && getBoolean(keyPreviewGuideShown, false)

    var hasSetTheme: Boolean
        get() = getBoolean(keyHasSetTheme, false)
        set(value) {
            putBoolean(keyHasSetTheme, value)
        }

    @JvmStatic
    fun getFlagHi(): Boolean = getBoolean(keyFlagHi, false)
    private val keyFlagA = StringDecoder.decode("")

    private val store: MMKV = MMKV.mmkvWithID(StringDecoder.decode(""))!!

    private const val KEY_CALL_SHOW = "call_show_enabled"

    /** Call show on or off (the settings page's switch); on until the user turns it off. */
    @JvmStatic
    fun isCallShowEnabled(): Boolean = getBoolean(KEY_CALL_SHOW, true)

    @JvmStatic
    fun setCallShowEnabled(enabled: Boolean) {
        putBoolean(KEY_CALL_SHOW, enabled)
    }

    /** The incoming-call screen shows the caller's theme while call show is on. */
    @JvmStatic
    fun isCallThemeEnabled(): Boolean = isCallShowEnabled()
}
