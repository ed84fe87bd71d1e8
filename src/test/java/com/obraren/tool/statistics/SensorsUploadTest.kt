package com.obraren.tool.statistics

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.FeedbackDialog
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.MainTabView
import com.rn.io.utils.IntentHookUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import testsupport.SdkTestSupport
import unnamed.LaunchPrefs
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream

/**
 * The app's analytics start with the server that the app's provider names (the setting
 * sensors.server points it at a receiver on this machine) and send what they record there.
 */
@RunWith(RobolectricTestRunner::class)
class SensorsUploadTest {

    companion object {
        private val received = CopyOnWriteArrayList<JSONObject>()
        private lateinit var receiver: HttpServer

        /** The receiver starts before the tests' apps: their start begins the analytics with the server it names. */
        @JvmStatic
        @BeforeClass
        fun startReceiver() {
            receiver = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            receiver.createContext("/sa") { exchange ->
                // the SDK posts its records as a form: data_list = Base64 of the gzipped JSON array
                val form = String(exchange.requestBody.readBytes())
                val dataList = form.split("&").first { it.startsWith("data_list=") }.removePrefix("data_list=")
                val zipped = Base64.getDecoder().decode(URLDecoder.decode(dataList, "UTF-8"))
                val batch = JSONArray(String(GZIPInputStream(ByteArrayInputStream(zipped)).readBytes()))
                for (i in 0 until batch.length()) received.add(batch.getJSONObject(i))
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            receiver.start()
            System.setProperty("sensors.server", "http://127.0.0.1:${receiver.address.port}/sa")
        }

        @JvmStatic
        @AfterClass
        fun stopReceiver() {
            receiver.stop(0)
            System.clearProperty("sensors.server")
        }
    }

    /** When this test began: the analytics of the class's other test may still send what they made before. */
    private var since = 0L

    @Before
    fun connect() {
        since = System.currentTimeMillis()
        // the SDK sends over a network whose state the app may read
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    /** The app's start begins the analytics once it knows the activation switch. */
    private fun awaitTheAnalyticsStart() =
        SdkTestSupport.await { ReflectionHelpers.getStaticField<Any?>(IntentHookUtils::class.java, "result") != null }

    /** What the server received within a few seconds, the SDK flushing as it does on a timer. */
    private fun receivedRecords(): List<JSONObject> {
        val deadline = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < deadline) {
            SensorsDataAPI.sharedInstance().flush()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        return received.filter { it.optLong("time") >= since }
    }

    private fun receivedTypes(): List<String> = receivedRecords().map { it.optString("type") }

    /**
     * A registered user's analytics collect from the start and send the user's profile, the start's
     * install event and the page event of each tab of the main screen that the user selects.
     */
    @Test
    fun analyticsSendTheProfileAndTheMainScreensPageEventsToTheServerTheAppNames() {
        LaunchPrefs.setRegistered(true)
        awaitTheAnalyticsStart()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<MainTabView>(R.id.tab_view)
        for (i in (0 until tabs.tabCount).reversed()) {
            tabs.getTabAt(i)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("http://127.0.0.1:${receiver.address.port}/sa", SensorsDataAPI.sharedInstance().serverUrl)
        val records = receivedRecords()
        assertTrue(records.any { it.optString("type") == "profile_set_once" })
        val tracked = records.filter { it.optString("type") == "track" }
        assertTrue(tracked.any { it.getJSONObject("properties").has("\$ios_install_source") })
        val pages = tracked.map { it.getJSONObject("properties").optString("page") }
        assertTrue(pages.containsAll((0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.tag as MainTabBean).title }))
    }

    /** The feedback survey sends the user's choice, the text of the chosen row, as an analytics event. */
    @Test
    fun theFeedbackSurveysChoiceReachesTheServer() {
        LaunchPrefs.setRegistered(true)
        awaitTheAnalyticsStart()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val survey = FeedbackDialog()
        survey.show(host.supportFragmentManager, "survey")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = survey.getBinding() as DialogFeedbackBinding
        binding.recyclerView.measure(1080, 1920)
        binding.recyclerView.layout(0, 0, 1080, 1920)
        val row = binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        since = System.currentTimeMillis()
        binding.submitButton.performClick()

        val choice = row.findViewById<TextView>(com.quavafen.callmodule.R.id.tv_label).text.toString()
        assertTrue(choice.isNotEmpty())
        assertTrue(receivedRecords().any { it.optString("event") == "TrackEvent" &&
            it.getJSONObject("properties").optString("content") == choice && it.getJSONObject("properties").has("eventName") })
    }

    /** A new device's analytics start with collection off. */
    @Test
    fun nothingIsSentWhileCollectionIsOff() {
        awaitTheAnalyticsStart()
        SensorsTracker.track2("theme_show", JSONObject().put("theme_id", 7))

        assertEquals(emptyList<String>(), receivedTypes())
    }
}
