package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;
import com.rn.io.utils.ConfigRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fetches the activation switch for the start-up through the app's remote config request.
 */
class ConfigCallback implements ConfigRequester {

    @Override
    public void request(Function1<? super JSONObject, Unit> onResponse) {
        ActivationHelper.getManager().requestRemoteConfig(new IResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                onResponse.invoke(response instanceof JSONObject ? (JSONObject) response : null);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                onResponse.invoke(null);
            }
        });
    }
}
