package com.obraren.tool.utils

import com.quavafen.callshow.main.AdShowCount
import com.quavafen.callshow.main.LastAdPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Preferences written through the app's stores read back; unset ones give their defaults. */
@RunWith(RobolectricTestRunner::class)
class SpUtilsTest {

    @Test
    fun valuesReadBackAfterWriteAndDefaultsWhenUnset() {
        assertEquals("", LastAdPrefs.getStoredValue())
        LastAdPrefs.storeValue("csj")
        assertEquals("csj", LastAdPrefs.getStoredValue())
        // the blank code is not stored over the last one
        LastAdPrefs.storeValue("")
        assertEquals("csj", LastAdPrefs.getStoredValue())

        assertEquals(0L, SpUtils.getLong("KEY_USER_FIRST_OPEN_APP_TIME"))
        assertEquals(true, SpUtils.getBoolean("NEW_PEOPLE", true))
        SpUtils.putBoolean("NEW_PEOPLE", false)
        assertEquals(false, SpUtils.getBoolean("NEW_PEOPLE", true))
        SpUtils.put("count", 3)
        assertEquals(3, SpUtils.getInt("count", 0))
    }

    @Test
    fun objectsReadBackAsStoredAndNullWhenUnset() {
        assertNull(SpUtils.getObject("show_count", AdShowCount::class.java))
        val count = AdShowCount(2, 1234L)
        SpUtils.putObject("show_count", count)
        val read = SpUtils.getObject("show_count", AdShowCount::class.java)
        assertEquals(2, read.getTodayCount())
        assertEquals(count.toString(), read.toString())
    }
}
