/*
 * Creates AdWorker instances for a scene ad position and starts loading them, but only while
 * RomChecker.isAdAllowed() is true. Both load methods go through createWorker, which returns null
 * when ads are not allowed. They then give the worker, or null, to a ShowOnLoadListener before
 * calling load(). The listener keeps that worker and shows it on the top activity in onAdLoaded,
 * so setWorker has to come before load.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

object AdWorkerHelper {


    @JvmStatic
    @JvmOverloads
    fun loadInterstitialAd(
        context: Context,
        adPosition: String,
        listener: ShowOnLoadListener
    ): AdWorker? {
        // The also block gives the listener the worker, even if it is null, before anything else
        // runs, so onAdLoaded can find it. load runs only when a worker exists and the check
        // passes again.
        return createWorker(context, SceneAdRequest(adPosition), null, listener).also { worker ->
            listener.setWorker(worker)
            if (worker != null && RomChecker.isAdAllowed()) {
                worker.load()
            }
        }
    }

    @JvmStatic
    fun loadBannerAd(
        context: Context,
        adPosition: String,
        adContainer: ViewGroup,
        listener: ShowOnLoadListener = DefaultAdListener()
    ): AdWorker? {
        // Unlike the interstitial path, which passes null params, the banner gets params that
        // carry its container.
        val adWorkerParams = AdWorkerParams().apply {
            setBannerContainer(adContainer)
        }
        val worker = createWorker(context, SceneAdRequest(adPosition), adWorkerParams, listener)
        listener.setWorker(worker)
        if (worker != null && RomChecker.isAdAllowed()) {
            worker.load()
        }
        return worker
    }

    @JvmStatic
    @JvmOverloads
    fun createWorker(
        context: Context,
        sceneAdRequest: SceneAdRequest,
        params: AdWorkerParams?,
        listener: IAdListener?
    ): AdWorker? {
        if (!RomChecker.isAdAllowed()) {
            return null
        }
        return AdWorker(context, sceneAdRequest, params, listener)
    }


    // Shows the ad on the top activity as soon as it has loaded.
    abstract class ShowOnLoadListener : AdListenerAdapter() {
        private var worker: AdWorker? = null

        fun setWorker(worker: AdWorker?) {
            this.worker = worker
        }

        override fun onAdLoaded() {
            worker?.show(ActivityUtils.getTopActivity())
        }
    }

}
