package com.obraren.tool.core.bus

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Events posted under a key reach the observers of that key under every name of the bus, only
 * those posted after they subscribed, and none once their owner is destroyed.
 */
@RunWith(RobolectricTestRunner::class)
class LiveDataBusTest {

    @Test
    fun deliversNewEventsToLiveObserversOnly() {
        Bus.post("guide", "before")
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume()
        val owner = screen.get()
        val seen = mutableListOf<Any?>()
        LiveDataBus.observe("guide", owner, Observer<String> { seen.add(it) })
        LiveDataBus.observe("guide", owner) { seen.add("any:$it") }
        val states = mutableListOf<Int?>()
        MessageBus.observe<Int>("state", owner) { states.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any?>(), seen)

        Bus.post("guide", "unlocked")
        MessageBus.post("state", 1)
        MessageBus.post("state", 2)
        val worker = Thread { LiveDataBus.postInt("state", 3) }
        worker.start()
        worker.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>("unlocked", "any:unlocked"), seen)
        assertEquals(listOf<Int?>(1, 2, 3), states)

        screen.pause().stop().destroy()
        Bus.post("guide", "after")
        MessageBus.post("state", 4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, seen.size)
        assertEquals(3, states.size)
    }
}
