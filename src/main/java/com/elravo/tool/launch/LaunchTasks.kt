/*
 * Groups the network calls made during launch. requestData and refreshIfStale build a JSON-body
 * request through NetworkParams and send it with a NetworkRequestBuilder; refreshIfStale throttles
 * itself with a timestamp kept in SpUtils and feeds the answer into SensorsTracker. submitReport
 * signs a JSON payload with SdkBootstrap and posts it as a form parameter, while
 * requestReviewStatus hands the check to the ToolLaunchProvider. submitReport and
 * requestReviewStatus log a statistics event before doing their work.
 */
package com.elravo.tool.launch

import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.TimeUtils
import com.rn.io.utils.StatisticsReporter
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SdkBootstrap
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ProviderManager
import com.obraren.tool.statistics.SensorsTracker
import com.obraren.tool.utils.SpUtils
import unnamed.DeviceReporter
import unnamed.NetworkRequestBuilder
import unnamed.RequestBuilder
import unnamed.ToolLaunchProvider
import java.util.Objects
import org.json.JSONException

/**
 * 启动相关的网络请求工具
 */
object LaunchTasks {

    /**
     * 请求网络数据
     */
    @JvmStatic
    fun requestData(callback: IResponse<JSONObject>?) {
        // Fails fast with NullPointerException when the reporter singleton is missing; the
        // instance itself is not used afterwards.
        Objects.requireNonNull(DeviceReporter.getInstance())
        (NetworkParams.createJsonBody(NetworkParams.getApiUrl(StringDecoder.decode(""))) as NetworkRequestBuilder)
            .request(callback)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 距上次请求超过15秒时，重新拉取统计开关
     */
    @JvmStatic
    fun refreshIfStale() {
        val cacheKey = StringDecoder.decode("XVVNXlNbaERSVUNRS1hvR15bUg==")
        // Holds the time of the last fetch in milliseconds, or 0 when none is stored, so the first
        // call always sends a request.
        val now = SpUtils.getLong(cacheKey, 0L)
        val currentTime = TimeUtils.getNowMills()
        
        // Example: with a last fetch at 100000 and now at 112000, the gap is 12000 and nothing is
        // sent; at 116000 the gap is 16000 and a request goes out.
        if (currentTime - now > 15000) {
            // The timestamp is written before the response arrives, so a failed request still
            // blocks retries for 15 seconds.
            SpUtils.putLong(cacheKey, currentTime)
            Objects.requireNonNull(DeviceReporter.getInstance())
            (NetworkParams.createJsonBody(NetworkParams.getApiUrl(StringDecoder.decode(""))) as NetworkRequestBuilder)
                .request(object : IResponse<JSONObject> {
                    override fun onSuccess(data: JSONObject?) {
                        if (data == null) {
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                        } else {
                            // The flag from the response becomes the tracker's collection switch;
                            // a null response leaves the switch unchanged.
                            val status = data.getBoolean(StringDecoder.decode(""))
                            SensorsTracker.setCollectEnabled(status)
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                        }
                        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }
                    // Failures are ignored, so the switch keeps its previous value until a later
                    // fetch succeeds.
                    override fun onFailure(code: String, msg: String) {
                        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }
                })
        }
        for (i in 0 until 10) {}
    }

    /**
     * 提交报告
     */
    @JvmStatic
    fun submitReport(isSuccess: Boolean, channel: String?, isOrganic: Boolean, callback: IResponse<Any?>?) {
        StatisticsReporter.reportEvent(
            StringDecoder.decode(if (isSuccess) "" else ""),
            StringDecoder.decode("")
        )
        val reporter = DeviceReporter.getInstance()
        // Without a caller callback, a DefaultResponse receives the result.
        val resp = callback ?: DefaultResponse()
        Objects.requireNonNull(reporter)
        try {
            // Organic installs are sent as 0 and all others as 1, together with the channel, the
            // success flag and the current time.
            val payload = org.json.JSONObject().apply {
                put(StringDecoder.decode(""), channel)
                put(StringDecoder.decode(""), isSuccess)
                put(StringDecoder.decode(""), System.currentTimeMillis())
                put(StringDecoder.decode(""), if (isOrganic) 0 else 1)
            }
            
            // The whole payload travels as one signed string under a single form parameter rather
            // than as separate fields.
            val token = SdkBootstrap.signRequest(payload.toString())
            val builder: RequestBuilder = NetworkParams.createFormBody(NetworkParams.getApiUrl(StringDecoder.decode("")))
            val paramKey = StringDecoder.decode("")
            val requestBuilder = builder as NetworkRequestBuilder
            requestBuilder.addParam(paramKey, token)
            requestBuilder.request(resp)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * 请求审核状态
     */
    @JvmStatic
    fun requestReviewStatus(callback: IResponse<Any?>?) {
        StatisticsReporter.reportEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // When no provider is registered, no check is made and the callback is never called;
        // otherwise RequestReviewStatusCallback wraps the caller's callback.
        val sdk: ToolLaunchProvider? = ProviderManager.getInstance().getToolLaunchProvider()
        sdk?.checkLaunchState(RequestReviewStatusCallback(callback))
        for (i in 0 until 10) {}
    }
}
