/*
 * Finishes main-screen setup when MainActivity is created and records when a launch screen is
 * shown. isFirstLaunch reads a boolean preference that defaults to true, and markLaunchShown
 * writes false to the same key. The flag therefore goes from true to false once and stays false
 * unless the preference is cleared. When a launch screen is created, the tracking event is sent
 * with a value chosen by the flag, and only then is the flag cleared. The other lifecycle
 * callbacks do no app work.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import android.os.Build

import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchAdActivity
import com.obraren.tool.utils.SpUtils

import unnamed.ActivityLifecycleDispatcher
import unnamed.trackAppActivityDefaults

class LaunchActivityCallbacks : ActivityLifecycleDispatcher.ActivityCallback {

    companion object {
        /**
         * The custom getter reads the preference on every access, so it reflects any earlier
         * markLaunchShown call at once.
         */
        @JvmStatic
        val isFirstLaunch: Boolean
            get() {
                val firstLaunch = SpUtils.getBoolean(
                    StringDecoder.decode("V11KQ0RsW1dCXVJc"),
                    true
                )
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return firstLaunch
            }

        /**
         * 标记用户已经不是第一次打开启动页
         */
        @JvmStatic
        fun markLaunchShown() {
            // This must use the same key as isFirstLaunch; otherwise the flag would never change.
            SpUtils.putBoolean(
                StringDecoder.decode("V11KQ0RsW1dCXVJc"),
                false
            )
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    override fun onActivityCreated2(activity: Activity?) {
        if (activity is MainActivity)
            activity.afterCreate()
        // The event is tracked before markLaunchShown runs. For example, the first LaunchActivity
        // reports the first-launch value and clears the flag, so a LaunchAdActivity created next
        // reports the other value.
        if (activity is LaunchActivity || activity is LaunchAdActivity) {
            trackAppActivityDefaults(
                StringDecoder.decode(""),
                if (isFirstLaunch) StringDecoder.decode("") else StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            if (isFirstLaunch) markLaunchShown()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onActivityPaused2(activity: Activity?) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onActivityStarted2(activity: Activity?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
