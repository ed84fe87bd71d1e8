package com.quavafen.callmodule.guide

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.loadGuideConfig(manager: GuideManager) {
    val requestBuilder = NetworkParams.createFormBody(NetworkParams.getApiUrl(StringDecoder.decode("")))
    requestBuilder.request(object : IResponse<List<GuideConfig?>?> {
        override fun onSuccess(data: List<GuideConfig?>?) {
            manager.parseConfigs(data)
            manager.runGuide()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        override fun onFailure(errorType: String?, errorMessage: String?) {
            StringDecoder.decode("") + errorMessage
            manager.runGuide()
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    })
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }

}
