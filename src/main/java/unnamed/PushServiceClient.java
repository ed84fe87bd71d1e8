/*
 * Sends a device's push identifier to the push service over the shared network helper. A lazily
 * created process-wide instance runs ToolUtils.init once on construction; postPushId then builds a
 * form request, adds the id and its type, and hands the response to the caller's callback.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.ToolUtils;

public class PushServiceClient {

    /**
     * volatile makes the double-checked creation below publish a fully constructed instance to
     * other threads.
     */
    private static volatile PushServiceClient instance;

    public static PushServiceClient getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock keeps two racing threads from each building an
            // instance and running init twice.
            synchronized (PushServiceClient.class) {
                if (instance == null) {
                    instance = new PushServiceClient();
                }
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private PushServiceClient() {
        ToolUtils.init();
    }
    
    public void postPushId(int type, String str, IResponse<Object> iResponse) {
        // The endpoint path is resolved through NetworkParams.getApiUrl so the host comes from the
        // helper's configuration.
        NetworkRequestBuilder createFormBody = (NetworkRequestBuilder) NetworkParams.createFormBody(NetworkParams.getApiUrl("push-service-api/api/pushId/post"));
        createFormBody.addParam("pushId", str);
        createFormBody.addParam("type", type);
        // The result reaches the caller only through iResponse; nothing is returned here.
        createFormBody.request(iResponse);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
