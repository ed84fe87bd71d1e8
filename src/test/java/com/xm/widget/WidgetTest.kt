package com.xm.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.xm.ark.support.functions.widget.EmptyWidget
import com.xm.ark.support.functions.widget.NewAppWidget
import com.xm.ark.support.functions.widget.WidgetGuideDialog
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LaunchPage

/**
 * The call-show widget shows its entry, and its tap starts the launch page as that widget's
 * entry, which opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    private val launchPage = LaunchPage()

    @Test
    fun theWidgetShowsItsEntryAndItsTapOpensTheAppThroughTheLaunchPage() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetCall::class.java, R.layout.xm_widget_entry)
        val label = widgets.getViewFor(id).findViewById<TextView>(R.id.xm_widget_label)
        assertEquals(app.getString(R.string.xm_widget_call), label.text)

        label.performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, tap.component!!.className)
        assertEquals(MainActivity::class.java.name, launchPage.open(tap).component!!.className)
    }

    /**
     * The SDK's widgets: the empty widget's tap opens the app; the app widget's start asks to pin
     * the empty widget only once the widget guide, closed with its box ticked, marked it wanted.
     */
    @Test
    fun theSdkWidgetsOpenTheAppAndTheGuideDecidesTheEmptyWidget() {
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        val widgets = shadowOf(manager)
        widgets.setRequestPinAppWidgetSupported(true)
        val id = widgets.createWidget(EmptyWidget::class.java, R.layout.empty_widget)
        widgets.getViewFor(id).findViewById<View>(R.id.root).performClick()
        assertEquals(LaunchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val empty = ComponentName(app, EmptyWidget::class.java)
        val enabled = Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
        NewAppWidget().onReceive(app, enabled)
        assertEquals(1, manager.getAppWidgetIds(empty).size)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WidgetGuideDialog.show(host.supportFragmentManager, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val guide = host.supportFragmentManager.findFragmentByTag("WidgetGuideDialog") as WidgetGuideDialog
        guide.requireView().findViewById<CheckBox>(R.id.checkbox).isChecked = true
        guide.requireView().findViewById<View>(R.id.tv_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, manager.getAppWidgetIds(ComponentName(app, NewAppWidget::class.java)).size)
        NewAppWidget().onReceive(app, enabled)
        assertEquals(2, manager.getAppWidgetIds(empty).size)
    }
}
