package callshow.common.util

import android.telephony.PhoneNumberUtils

/** Writes a phone number the way the country's numbers are usually read, e.g. 138 0013 8000. */
object PhoneNumberFormatter {

    @JvmStatic
    fun format(number: String): String {
        val digits = number.replace(" ", "")
        if (digits.length == 11 && digits.all { it.isDigit() } && digits[0] == '1') {
            return "${digits.substring(0, 3)} ${digits.substring(3, 7)} ${digits.substring(7)}"
        }
        return PhoneNumberUtils.formatNumber(digits, "CN") ?: number
    }
}
