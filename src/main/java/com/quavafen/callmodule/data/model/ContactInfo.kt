/*
 * Parcelable contact record whose equality and hash cover all eight constructor properties,
 * including the mutable selection flag.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInfo(
        /* 联系人id */
        var contactId: String,
        /* 联系人名字 */
        var name: String,
        /* 联系人电话 */
        var phoneNum: String,
        /* 联系人视屏路径、如果有的话*/
        var theme: String,
        /* 联系人保存状态 */
        val state: Int = 0,
        /* 联系人是否选中 */
        var select: Boolean,
        /* 主题的tag */
        val tag: String,
        /* 联系人铃声 */
        val ringtone: String
) : Parcelable {
    /**
     * Returns false at the first property that differs, so two otherwise identical contacts are
     * unequal if only select differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfo) return false

        if (contactId != other.contactId) return false
        if (name != other.name) return false
        if (phoneNum != other.phoneNum) return false
        if (theme != other.theme) return false
        if (state != other.state) return false
        if (select != other.select) return false
        if (tag != other.tag) return false
        if (ringtone != other.ringtone) return false

        return true
    }

    /**
     * Combines the same eight properties as equals. Because several are var, changing one while
     * the object sits in a HashSet or serves as a HashMap key can change its hash there.
     */
    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + phoneNum.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + state
        // With the flag mapped to 1 or 0, a selected contact's final hash is 961 (31 × 31, from
        // the two later steps) above that of an otherwise equal unselected contact.
        result = 31 * result + (if (select) 1 else 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + ringtone.hashCode()
        return result
    }
}
