package com.quavafen.callmodule.simple.base

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Work that a screen starts in its own coroutine scope stops when the screen is destroyed. */
@RunWith(RobolectricTestRunner::class)
class SimpleScreenScopeTest {

    class Screen : SimpleActivity<ViewBinding>(0) {
        lateinit var work: Job
        override fun initView(savedInstanceState: Bundle?) {
            work = launch { awaitCancellation() }
        }
    }

    class Page : SimpleFragment<ViewBinding>() {
        lateinit var work: Job
        override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
            val root: View = FrameLayout(inflater.context)
            binding = ViewBinding { root }
        }
        override fun initView() {
            work = launch { awaitCancellation() }
        }
    }

    @Test
    fun activityAndFragmentWorkIsCancelledOnDestroy() {
        val screen = Robolectric.buildActivity(Screen::class.java).create().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().work.isActive)
        screen.pause().stop().destroy()
        assertTrue(screen.get().work.isCancelled)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume()
        val page = Page()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.work.isActive)
        host.get().supportFragmentManager.beginTransaction().remove(page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.work.isActive)
        assertTrue(page.work.isCancelled)
    }
}
