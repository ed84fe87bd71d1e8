/*
 * Parcelable redirect model holding a type code, a URL array and an id, with hand-written equality
 * and hashing.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Advertisement(var redirectType:Int = 0,val redirectUrl:Array<String> = arrayOf(),val redirectId:String = "") :Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Advertisement) return false

        if (redirectType != other.redirectType) return false
        if (redirectUrl != other.redirectUrl) return false
        if (redirectId != other.redirectId) return false

        return true
    }

    /**
     * Folds the three fields with the 31 multiplier, and hashes the URL array by its elements
     * rather than by its identity.
     */
    override fun hashCode(): Int {
        var result = redirectType
        result = 31 * result + redirectUrl.contentHashCode()
        result = 31 * result + redirectId.hashCode()
        return result
    }
}
