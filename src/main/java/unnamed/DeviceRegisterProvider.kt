package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ZcProvider

/**
 * The device registration of a non-organic user (route /app/deviceRegister, ProviderManager's
 * ZcProvider): the launch flow hands it the device id and info, then starts it, which posts them to
 * the app's backend.
 */
@Route(path = "/app/deviceRegister")
class DeviceRegisterProvider : ZcProvider {

    private val request = NetworkParams.createFormBody(NetworkParams.getApiUrl("device/register")) as NetworkRequestBuilder

    override fun init(context: Context?) {}

    override fun reportDevice(deviceId: String?, deviceInfo: String?) {
        request.addParam("deviceId", deviceId ?: "")
        request.addParam("deviceInfo", deviceInfo ?: "")
    }

    override fun start() {
        request.request(object : IResponse<Any?> {
            override fun onSuccess(response: Any?) {}

            override fun onFailure(code: String?, msg: String?) {}
        })
    }
}
