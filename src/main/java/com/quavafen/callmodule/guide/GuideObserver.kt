package com.quavafen.callmodule.guide

import android.app.Activity
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.CalendarExt
import java.util.Calendar
import unnamed.AdLoadStep
import unnamed.GuideCheckTask
import unnamed.GuideGateStep
import unnamed.GuideStep

class GuideObserver(
    val manager: GuideManager,
    val owner: LifecycleOwner
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        it as String?

        val activity = owner as Activity
        val lastTime = GuideManager.longPref
        val refresh =
            lastTime < CalendarExt.dayStartMillis(Calendar.getInstance())

        val gate = GuideGateStep(owner)
        val loadAd = AdLoadStep(activity)
        val gac = GuideCheckTask(owner, refresh)
        val showGuide = GuideStep(activity)

        // refresh 为 true 时 GuideCheckTask 排在 AdLoadStep 之前
        if (refresh) {
            gate.setNext(gac)
            gac.setNext(loadAd)
            loadAd.setNext(showGuide)
        } else {
            gate.setNext(loadAd)
            loadAd.setNext(gac)
            gac.setNext(showGuide)
        }
        gate.execute()

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
