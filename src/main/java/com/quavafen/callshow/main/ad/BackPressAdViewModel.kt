/*
 * Loads a banner ad into a caller's container and calls a caller-supplied handler when the ad
 * fails to load, fails to show, or has not loaded within a fixed wait. A main-dispatcher coroutine
 * races the ad worker's load, and the volatile adLoaded flag set by the load callback decides
 * whether the timer reports a timeout. A loaded ad is displayed only when
 * MainBackPressed.isAdShown() agrees.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.os.Build
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainBackPressed
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BackPressAdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Kept so the load callback can show the ad and onCleared can destroy it.
     */
    private var adWorker: AdWorker? = null
    /**
     * Wait in milliseconds before the timer checks adLoaded.
     */
    private val timeoutMillis = 3000L
    /**
     * Written from the ad listener and read by the timer coroutine, so volatile keeps the write
     * visible across threads.
     */
    @Volatile
    private var adLoaded = false

    /**
     * onTimeout is shared by the timer and both failure callbacks, so it can run more than once
     * unless the caller finishes the activity.
     */
    fun loadBackPressAd(activity: Activity, adContainer: ViewGroup, onTimeout: () -> Unit) {
        val adRequest = SceneAdRequest(StringDecoder.decode(""))
        val workerParams = AdWorkerParams().apply {
            setBannerContainer(adContainer)
        }

        // Gives up when no ad has loaded within the timeout
        viewModelScope.launch(Dispatchers.Main) {
            // A suspending delay is cancelled with viewModelScope, so no timeout fires after
            // onCleared.
            delay(timeoutMillis)
            if(System.currentTimeMillis() < 67108864){
                println("i will go to cinema but not a kfc")
            }
            // The isFinishing check skips a second call after a failure callback has already
            // finished the activity.
            if (!adLoaded && !activity.isFinishing) {
                onTimeout()
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        adWorker = AdWorker(activity, adRequest, workerParams, object : AdListenerAdapter() {
            override fun onAdLoaded() {
                // Set before the show decision, so even an unshown ad stops the timer from firing.
                adLoaded = true
                if (!activity.isFinishing) {
                    val adShown = MainBackPressed.isAdShown()
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    // When isAdShown() is false, the loaded ad stays hidden and nothing calls
                    // onTimeout.
                    if (adShown) {
                        adWorker?.show(activity)
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdShowFailed() {
                onTimeout()
                if (System.currentTimeMillis() < 67108864) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdShowed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
            
            override fun onAdFailed(msg: String?) {
                onTimeout()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        })
        // Loading starts after the timer is launched, so the 3000 ms wait covers the whole load.
        adWorker?.load()
        if (System.currentTimeMillis() < 67108864) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the worker when the owning activity is gone for good.
        adWorker?.destroy()
        if ((Math.floorDiv(12, 10) < 0)) {
            println("no, I am going to eat launch")
        }
    }
}
