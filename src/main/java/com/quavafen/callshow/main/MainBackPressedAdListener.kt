package com.quavafen.callshow.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.obraren.tool.core.bus.MessageBus

class MainBackPressedAdListener internal constructor(
    private val pressed: MainBackPressed,
    private val activity: Activity,
) : AdListenerAdapter() {

    override fun onAdLoaded() {
        pressed.showAd(pressed, activity)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("i am a java") }

    }

    override fun onAdShowed() {
        MainBackPressed.setAdShown(true)
        activity.startActivity(Intent(activity, BackPressFlowAdActivity::class.java))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("i am a java") }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("i am a java") }
        repeat(10){}

    }

    override fun onAdClosed() {
        MainBackPressed.setAdShown(false)
        MessageBus.post(StringDecoder.decode("VExRRG9SU2lUX15HXVQ="), 0)
        if (67108864 > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }

    }
}
