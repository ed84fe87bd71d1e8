package unnamed

import com.blankj.utilcode.util.Utils
import com.obraren.tool.network.response.IResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.SdkTestSupport
import standin.server.BackendServer

/**
 * The app's own request for the push id goes to the host that the setting names, and the answer,
 * with its success flag, reaches the caller as a success.
 */
@RunWith(RobolectricTestRunner::class)
class PushServiceClientTest {

    @Test
    fun pushIdIsPostedToTheBackendAndAnswered() {
        var result: String? = null

        PushServiceClient.getInstance(Utils.getApp()).postPushId(2, "push-123", object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                result = "success"
            }

            override fun onFailure(code: String?, msg: String?) {
                result = "failure $code"
            }
        })
        SdkTestSupport.await { result != null }

        assertEquals("success", result)
        assertTrue(BackendServer.received("app").any { it.contains("\"pushId\":\"push-123\"") })
    }
}
