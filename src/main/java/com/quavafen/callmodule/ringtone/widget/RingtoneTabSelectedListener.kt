/*
 * Relays TabLayout selection events to a RingtoneTabView. On selection it stores the tab position
 * (0 for a null tab), marks the tab selected, passes the event to the view's own listener and
 * reports it to the SensorsData tracker. Unselection marks the tab unselected and is passed on.
 * Reselection changes nothing on the view and is passed on as a selection.
 */
package com.quavafen.callmodule.ringtone.widget

import android.os.Build

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RingtoneTabSelectedListener internal constructor(private val tabView: RingtoneTabView) :
    TabLayout.OnTabSelectedListener {

    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tabView.setPosition(tab?.position ?: 0)
        tabView.setTabSelected(tab, true)

        if (tabView.getListener() != null) {
            tabView.getListener()?.onTabSelected(tab)
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(
            this,
            tab
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // The outer listener receives a reselection through onTabSelected, so it cannot tell it
        // apart from a first selection.
        if (tabView.getListener() != null) {
            tabView.getListener()?.onTabSelected(tab)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tabView.setTabSelected(tab, false)

        if (tabView.getListener() != null) {
            tabView.getListener()?.onTabUnselected(tab)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
