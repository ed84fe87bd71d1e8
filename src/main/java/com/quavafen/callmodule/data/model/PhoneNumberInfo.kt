package com.quavafen.callmodule.data.model

/**
 * A number's entry in the phone-prefix database (PhoneNumberLookupTask): where it is registered
 * and by which carrier; empty when the prefix is unknown.
 */
class PhoneNumberInfo {
    var phoneNumber: String? = null
    var province: String? = null
    var city: String? = null
    var zipCode: String? = null
    var areaCode: String? = null
    var phoneType: String? = null
}
