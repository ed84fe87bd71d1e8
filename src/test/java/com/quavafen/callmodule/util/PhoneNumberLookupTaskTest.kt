package com.quavafen.callmodule.util

import com.quavafen.callmodule.data.model.PhoneNumberInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhoneNumberLookupTaskTest {

    private fun lookUp(number: String): PhoneNumberInfo {
        var result: PhoneNumberInfo? = null
        PhoneNumberLookupTask(RuntimeEnvironment.getApplication(), number, { result = it }, PhoneNumberInfo()).run()
        return result!!
    }

    /** The phone-prefix database: a known prefix gives where the number is registered; an unknown one, nothing. */
    @Test
    fun knownPrefixGivesTheAreaAndUnknownOnesNothing() {
        val known = lookUp("13800138000")
        assertEquals(listOf("北京", "北京", "100000", "010"), listOf(known.province, known.city, known.zipCode, known.areaCode))
        assertNull(lookUp("17000000000").province)
        assertNull(lookUp("19900000000").province)
        // a number that is not all digits, as a landline's may be written, gives nothing too
        assertNull(lookUp("010-12345").province)
    }
}
