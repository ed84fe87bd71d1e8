package com.quavafen.callmodule.dialog

import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.widget.TextView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.activity.ContactSelectActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LaunchPage
import testsupport.SdkTestSupport
import unnamed.LaunchPrefs

@RunWith(RobolectricTestRunner::class)
class AfterCallDialogTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun phoneState(state: String, number: String) {
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Once the app's start has activated the device (the stand-in server's channel, an ad
     * channel outside 1 to 100), a call that rings and ends opens the after-call page with its
     * number and the contact's name, and closes the contacts that it read the name from.
     */
    @Test
    fun afterACallEndsThePageShowsTheCallsNumber() {
        LaunchPage().open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(SdkTestSupport.await { LaunchPrefs.isActivated() })
        Robolectric.setupContentProvider(ContactSelectActivityTest.Contacts::class.java, ContactsContract.AUTHORITY)

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13800000007")
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13800000007")
        var started: Intent? = null
        assertTrue(SdkTestSupport.await {
            started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AfterCallDialog::class.java.name }
            started != null
        })
        ContactSelectActivityTest.Contacts.handedOut.clear()
        val page = Robolectric.buildActivity(AfterCallDialog::class.java, started).setup().get()

        assertEquals("138 0000 0007", page.findViewById<TextView>(R.id.tv_phone_number).text.toString())
        assertEquals("Ann", page.findViewById<TextView>(R.id.tv_contact_name).text.toString())
        assertTrue(ContactSelectActivityTest.Contacts.handedOut.let { it.isNotEmpty() && it.all { cursor -> cursor.isClosed } })
    }
}
