/*
 * Requests guide configuration from an API endpoint and hands the result to a GuideManager. On
 * success the returned list is parsed before the guide is shown. On failure the guide is still
 * shown, but no new configs are parsed.
 */
package com.quavafen.callmodule.guide

import callshow.common.bean.TablePlaqueConfigBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.loadGuideConfig(manager: GuideManager) {
    // The endpoint URL comes from the network helper's API URL builder and is sent as a form body.
    val requestBuilder = NetworkParams.createFormBody(NetworkParams.getApiUrl(StringDecoder.decode("VkFRVFUcVFlZVVhTSw==")))
    requestBuilder.request(object : IResponse<List<TablePlaqueConfigBean>?> {
        override fun onSuccess(data: List<TablePlaqueConfigBean>?) {
            // Parsing runs first so showGuide works with the newly received configs. The data may
            // be null and is passed on as is.
            manager.parseConfigs(data)
            manager.showGuide()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        override fun onFailure(errorType: String?, errorMessage: String?) {
            StringDecoder.decode("") + errorMessage
            manager.showGuide()
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    })
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }

}
