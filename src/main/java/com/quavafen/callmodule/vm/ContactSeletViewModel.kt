package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData

/**
 * The contact picker's state: the theme to give, the chosen contacts and whether the theme's sound
 * becomes their ringtone; applying gives each chosen contact the theme of its own.
 */
class ContactSeletViewModel : LocalVideoViewModel() {

    lateinit var themeData: ThemeData

    private var selectedContacts: List<ContactInfo> = ArrayList()

    private var ring = false

    private val selectedListChanged = MutableLiveData<Boolean>()

    /** Whether the chosen contacts got the theme. */
    fun themeResult(): LiveData<Boolean> = setThemeContactLiveData

    /** The chosen contacts were handed over: the list shows them alone. */
    fun contactListRefresh(): LiveData<Boolean> = selectedListChanged

    fun setSelectedContacts(contacts: List<ContactInfo>) {
        selectedContacts = ArrayList(contacts)
        selectedListChanged.value = true
    }

    fun setRing(ring: Boolean) {
        this.ring = ring
    }

    fun applyContactTheme() = setLocalContactTheme(themeData, selectedContacts, ring)
}
