package com.quavafen.callmodule.call

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.InCallService
import android.telecom.ParcelableCall
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.ui.activity.CallActivity
import com.quavafen.callmodule.ui.activity.ContactSelectActivity
import com.quavafen.callmodule.ui.activity.ContactSelectActivityTest
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.util.ReflectionHelpers
import testsupport.SdkTestSupport
import java.io.File
import java.lang.reflect.Proxy
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class CallScreensTest {

    /** What the app asked of the telecom system through its adapter (answer, disconnect), by name. */
    private val telecomCalls = mutableListOf<String>()

    /**
     * The telecom system binds the app's InCallService and hands it its adapter (Robolectric's
     * stand-in phone goes first, so that the service makes its own from the adapter, as on a device).
     */
    private fun bindCallService(): IInCallService {
        val service = Robolectric.buildService(CallService::class.java).create().get()
        ReflectionHelpers.setField(service, "mPhone", null)
        val telecom = IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE)))
        telecom.setInCallAdapter(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, _ ->
            telecomCalls.add(method.name)
            null
        } as IInCallAdapter)
        return telecom
    }

    private fun call(id: String, state: Int, number: String): ParcelableCall =
        ParcelableCall.ParcelableCallBuilder().setId(id).setState(state).setHandle(Uri.fromParts("tel", number, null))
            .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList()).createParcelableCall()

    /**
     * A ringing call handed to CallService opens CallActivity, which shows the caller's own
     * theme (an image); its answer and reject reach the call. Once the call is answered the screen
     * shows the call in progress with the contact's name, whose hang-up reaches the call; the
     * call's end closes the screen.
     */
    @Test
    fun ringingCallShowsTheCallersThemeAndAnswerAndRejectReachTheCall() {
        val app = RuntimeEnvironment.getApplication()
        val number = "13800000007"
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(ContactSelectActivityTest.Contacts::class.java, ContactsContract.AUTHORITY)
        ThemeDao.put(ThemeData(id = "calls14", phoneNumber = number, isImageDownloadSuccess = true))
        val telecom = bindCallService()
        telecom.addCall(call("c14", Call.STATE_RINGING, number))
        shadowOf(Looper.getMainLooper()).idle()

        val screen = Robolectric.buildActivity(CallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val callView = screen.get().findViewById<CallView>(R.id.call_view)
        assertEquals(View.VISIBLE, callView.visibility)
        assertEquals(View.VISIBLE, callView.findViewById<View>(R.id.iv_wallpaper).visibility)
        callView.findViewById<View>(R.id.btn_accept).performClick()
        callView.findViewById<View>(R.id.btn_reject).performClick()
        assertEquals(listOf("answerCall", "disconnectCall"), telecomCalls)

        telecom.updateCall(call("c14", Call.STATE_ACTIVE, number))
        shadowOf(Looper.getMainLooper()).idle()
        screen.newIntent(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann", screen.get().findViewById<TextView>(R.id.name_text).text.toString())
        screen.get().findViewById<View>(R.id.hangup_button).performClick()
        assertEquals(listOf("answerCall", "disconnectCall", "disconnectCall"), telecomCalls)

        telecom.updateCall(call("c14", Call.STATE_DISCONNECTED, number))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().isFinishing)
    }

    /** The shown call's screen, as the telecom system hands CallService a ringing call. */
    private fun callScreen(telecom: IInCallService, id: String, number: String): CallView {
        val app = RuntimeEnvironment.getApplication()
        telecom.addCall(call(id, Call.STATE_RINGING, number))
        var started: Intent? = null
        assertTrue(SdkTestSupport.await {
            started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name }
            started != null
        })
        val screen = Robolectric.buildActivity(CallActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.get().findViewById(R.id.call_view)
    }

    /**
     * A theme set as the call show (the detail page) and then a contact's own call show (chosen
     * in the contact picker): each plays on its calls from a file of its own, and the contact's call
     * shows the contact's name.
     */
    @Test
    fun aThemeSetAsTheCallShowAndAContactsOwnBothPlayOnTheirCalls() {
        val app = RuntimeEnvironment.getApplication()
        testsupport.grantCallShowPermissions()
        Robolectric.setupContentProvider(ContactSelectActivityTest.Contacts::class.java, ContactsContract.AUTHORITY)
        testsupport.MediaStoreIndex.register() // the theme's sound becomes the system ringtone too
        val themes = testsupport.themeList(Robolectric.buildActivity(ThemeDetailAct::class.java).setup().get())
        val set = (themes.adapter as ThemeDetailsAdapter).data[0]
        themes.getChildAt(0).findViewById<View>(R.id.view_video_item_answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as IsSetThemeDialog).findViewById<View>(R.id.btn_confirm)!!.performClick()
        assertTrue(SdkTestSupport.await { ShadowDialog.getLatestDialog() is SettingSuccessDialog })

        val ownVideo = File.createTempFile("own", ".mp4").apply { writeText("own video") }
        val own = ThemeData(id = "calls-own", title = "Own theme", path = ownVideo.path)
        val picker = Robolectric.buildActivity(ContactSelectActivity::class.java, Intent(app, ContactSelectActivity::class.java)
            .putExtra("", Bundle().apply { putParcelable("", own) })).setup().get()
        val contacts = picker.findViewById<RecyclerView>(R.id.rvContacts)
        assertTrue(SdkTestSupport.await { (contacts.adapter?.itemCount ?: 0) > 0 })
        contacts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        contacts.layout(0, 0, 1080, 1920)
        contacts.getChildAt(0).performClick()
        picker.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(SdkTestSupport.await { ThemeDao.getSingleContactTheme("13800000007") != null })

        val telecom = bindCallService()
        val contactsCall = callScreen(telecom, "c-own", "13800000007")
        assertEquals("Ann", contactsCall.findViewById<TextView>(R.id.tv_contact_name).text.toString())
        assertEquals("own video", File(ReflectionHelpers.getField<String>(contactsCall, "videoSource")).readText())
        telecom.updateCall(call("c-own", Call.STATE_DISCONNECTED, "13800000007"))
        shadowOf(Looper.getMainLooper()).idle()

        val othersCall = callScreen(telecom, "c-set", "13800000008")
        assertArrayEquals(File("stubs/server" + URI(set.videoUrl).path).readBytes(),
            File(ReflectionHelpers.getField<String>(othersCall, "videoSource")).readBytes())
    }

    private fun phoneState(state: String, number: String) {
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The floating call show, while it shows. */
    private fun floatingView(): CallView? =
        ReflectionHelpers.getField<CallView?>(CallWindowManager.getInstance(RuntimeEnvironment.getApplication()), "callView")
            ?.takeIf { it.isAttachedToWindow }

    /** The floating call show of the number that rings (the app is not the phone app), if it shows. */
    private fun ring(number: String): CallView? {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number)
        return floatingView()
    }

    /** A ringing call lays the floating call show over other apps; the call's end takes it away. */
    @Test
    fun incomingCallShowsTheFloatingViewUntilTheCallEnds() {
        val number = "13800000015"
        ThemeDao.put(ThemeData(id = "calls15", phoneNumber = number, isImageDownloadSuccess = true))
        val view = ring(number)!!
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, number)
        assertFalse(view.isAttachedToWindow)
    }

    /** Which theme a ringing number gets: its contact's (here an image), else the current one (a video). */
    @Test
    fun aNumberGetsItsContactsThemeElseTheCurrentOne() {
        ThemeDao.themeDataBox.query().equal(ThemeData_.isCurrentTheme, true).build().remove()
        ThemeDao.put(ThemeData(id = "calls-contact", phoneNumber = "13800000001", isImageDownloadSuccess = true))
        ThemeDao.put(ThemeData(id = "calls-current", isCurrentTheme = true, isVideoDownloadSuccess = true))

        val contacts = ring("13800000001")!!
        assertEquals(View.VISIBLE, contacts.findViewById<View>(R.id.iv_wallpaper).visibility)
        assertEquals(View.GONE, contacts.findViewById<View>(R.id.surface_view).visibility)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13800000001")

        val current = ring("13800000002")!!
        assertEquals(View.VISIBLE, current.findViewById<View>(R.id.surface_view).visibility)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13800000002")
    }

    /** On Oppo the phone app wakes the screen and shows a ringing call as the floating call show (through CallReceiver). */
    @Test
    fun onOppoThePhoneAppShowsARingingCallAsTheFloatingView() {
        ShadowBuild.setBrand("OPPO")
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null) // the app's start read the ROM already
        val number = "13800000016"
        ThemeDao.put(ThemeData(id = "calls16", phoneNumber = number, isImageDownloadSuccess = true))
        val telecom = bindCallService()
        telecom.addCall(call("c16", Call.STATE_RINGING, number))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertNotNull(floatingView())

        telecom.updateCall(call("c16", Call.STATE_DISCONNECTED, number))
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, number)
    }
}
