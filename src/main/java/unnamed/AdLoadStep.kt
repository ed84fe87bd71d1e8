package unnamed

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest

/** Loads the guide's ad before the guide opens; the chain goes on when it has loaded or failed. */
class AdLoadStep(private val activity: Activity) : ChainStep() {

    private var adWorker: AdWorker? = null

    override fun execute() {
        if (!RomChecker.canShowAd()) {
            getNext()?.execute()
            return
        }
        adWorker = AdWorker(activity, SceneAdRequest(StringDecoder.decode("")), null, object : AdListenerAdapter() {
            override fun onAdLoaded() {
                getNext()?.execute()
            }

            override fun onAdFailed(msg: String?) {
                getNext()?.execute()
            }
        })
        adWorker?.load()
    }
}
