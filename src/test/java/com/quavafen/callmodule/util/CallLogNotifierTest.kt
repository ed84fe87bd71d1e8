package com.quavafen.callmodule.util

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.CallLog.Calls
import android.view.View
import android.widget.FrameLayout
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallReceiver
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.CallLogEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.SdkTestSupport

@RunWith(RobolectricTestRunner::class)
class CallLogNotifierTest {

    /** The system's call log, with one call of today: a missed one. */
    class CallLogProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(Calls.CACHED_NAME, Calls.NUMBER, Calls.DATE, Calls.DURATION, Calls.TYPE, Calls._ID)).apply {
                addRow(arrayOf<Any?>(null, "13800000017", System.currentTimeMillis(), 0, Calls.MISSED_TYPE, 17017))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * The app's start has CallReceiver look in the call log; today's missed call gets the
     * missed-call notification and is kept (ObjectBox), so that it is notified once; the
     * notification's call-back (through CallReceiver) dials the number.
     */
    @Test
    fun missedCallPostsTheNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG)
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // a call notified before this start is known as such, before any call of this start is kept
        ObjectBox.store.boxFor(CallLogEntity::class.java).put(CallLogEntity().apply { callId = 16016 })
        assertTrue(CallLogNotifier.hasCallRecord(16016))

        app.sendBroadcast(Intent(app, CallReceiver::class.java).setAction(""))
        assertTrue(SdkTestSupport.await { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications[0]
        assertEquals("13800000017", notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(CallLogNotifier.hasCallRecord(17017))

        notification.contentView.apply(app, FrameLayout(app)).findViewById<View>(R.id.tel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800000017", dial.dataString)
    }
}
