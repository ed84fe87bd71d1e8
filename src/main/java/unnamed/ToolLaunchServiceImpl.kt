/*
 * Reports whether the tool is enabled by asking the server only when more than 15 seconds have
 * passed since the start of the last successful request, and otherwise answering from the
 * adaptation flag kept in ActivationPrefs. checkLaunchState sends the request, and its
 * LaunchStatusCallback stores the result in ActivationPrefs and moves the throttle timestamp held
 * in the companion object. openLaunchDialog just hands its work to DeviceReporter.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : ToolLaunchProvider {
    override fun init(context: Context?) {}

    /**
     * 检查工具启用状态
     */
    override fun checkLaunchState(function: (Boolean) -> Unit) {
        val currentTime = TimeUtils.getNowMills()
        // Example: if a request started at 100000 ms succeeds, a call at 110000 answers from prefs
        // (gap 10000), while a call at 116000 sends a new request (gap 16000). Because
        // lastRequestTime starts at 0, the first call in a process sends a request.
        if (currentTime - lastRequestTime > 15000L) {
            DeviceReporter.getInstance()
            val callback = LaunchStatusCallback(currentTime, function)
            (NetworkParams.createFormBody(NetworkParams.getApiUrl(StringDecoder.decode("RVtXXFxSQlhUWx5HTFFEVg=="))) as NetworkRequestBuilder)
                .request(callback)
        } else {
            //上此请求的适配状态
            function.invoke(ActivationPrefs.isAdapted())
        }
    }

    override fun openLaunchDialog(context: Context, function: () -> Unit) {
        DeviceReporter.getInstance().reportDeviceInfo(context, function)
    }


    //适配启用状态请求接口回调
    class LaunchStatusCallback internal constructor(
        private val requestTime: Long,
        private val onResult: (Boolean) -> Unit
    ) : IResponse<Boolean> {
        override fun onSuccess(response: Boolean) {
            // Stores when the request started, not when the reply arrived, so the 15-second window
            // is counted from the send time.
            setLastRequestTime(requestTime)

            //记录是否适配过（true:已适配，false:未适配）
            ActivationPrefs.setAdapted(response)
            onResult.invoke(response)
        }

        override fun onFailure(errCode: String, errMsg: String) {
            // A failure reports true and stores true but leaves lastRequestTime unchanged, so the
            // next call sends a request again.
            onResult.invoke(true)
            ActivationPrefs.setAdapted(true)
        }


    }

    companion object {
        /**
         * Shared by every instance and callback in the process and written only from onSuccess.
         */
        private var lastRequestTime: Long = 0L

        @JvmStatic
        fun setLastRequestTime(time: Long) {
            lastRequestTime = time
        }
    }

}
