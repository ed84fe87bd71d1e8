package com.obraren.tool.statistics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LaunchPrefs

/** The analytics know the user by the device id that the app's requests carry. */
@RunWith(RobolectricTestRunner::class)
class SensorsTrackerTest {

    @Test
    fun identifiedUserIsTheRequestsDeviceId() {
        val app = RuntimeEnvironment.getApplication()
        // the start with collection on, as the activation's answer starts it
        SensorsTracker.init(app, true, false)

        // the SDK takes the id on its own worker thread
        val deadline = System.currentTimeMillis() + 5000
        while (SensorsDataAPI.sharedInstance().distinctId != LaunchPrefs.getDeviceId()
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(LaunchPrefs.getDeviceId(), SensorsDataAPI.sharedInstance().distinctId)
    }
}
