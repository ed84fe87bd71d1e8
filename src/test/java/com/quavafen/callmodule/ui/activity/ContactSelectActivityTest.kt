package com.quavafen.callmodule.ui.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SdkTestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContactSelectActivityTest {

    /** The device's contacts: one phone number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                addRow(projection!!.map {
                    mapOf(Phone.MIMETYPE to Phone.CONTENT_ITEM_TYPE, Phone.CONTACT_ID to "7",
                        Phone.NUMBER to "138 0000 0007", Phone.DISPLAY_NAME to "Ann")[it]
                })
            }.also { handedOut += it }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /** The cursors that the provider has handed out. */
            val handedOut = ArrayList<MatrixCursor>()
        }
    }

    /** A contact chosen in the picker gets the theme of its own: the one its calls show. */
    @Test
    fun chosenContactGetsItsOwnTheme() {
        shadowOf(Utils.getApp()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val video = File.createTempFile("theme", ".mp4").apply { writeText("video") }
        val theme = ThemeData(id = "t1-contact", title = "Contact theme", path = video.path)
        val intent = Intent(Utils.getApp(), ContactSelectActivity::class.java)
            .putExtra("", Bundle().apply { putParcelable("", theme) })
        val picker = Robolectric.buildActivity(ContactSelectActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.rvContacts)
        SdkTestSupport.await { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        picker.findViewById<View>(R.id.tvConfirm).performClick()

        SdkTestSupport.await { ThemeDao.getSingleContactTheme("13800000007") != null }
        val own = ThemeDao.getSingleContactTheme("13800000007")!!
        assertEquals("t1-contact", own.id)
        assertTrue(own.isTheme)
        assertTrue(SdkTestSupport.await { picker.isFinishing })
    }
}
