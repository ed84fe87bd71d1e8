package com.obraren.tool.network

import com.blankj.utilcode.util.Utils
import com.obraren.tool.network.core.NetworkClient
import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.SdkTestSupport
import org.robolectric.annotation.LooperMode
import unnamed.NetworkRequestBuilder
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * A request built by NetworkParams goes out through the network client as a POST whose JSON body
 * holds the added parameters; the server's answer comes back to the callback.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NetworkRequestTest {

    private lateinit var server: ServerSocket
    @Volatile private var method: String? = null
    @Volatile private var body: String? = null

    /** Answers one request with an empty JSON object (the common parameters ride in a header whose name is hidden). */
    @Before
    fun startServer() {
        server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            server.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader()
                method = input.readLine().substringBefore(' ')
                var length = 0
                while (true) {
                    val line = input.readLine()
                    if (line.isEmpty()) break
                    if (line.startsWith("Content-Length:", ignoreCase = true)) length = line.substringAfter(':').trim().toInt()
                }
                val chars = CharArray(length)
                var read = 0
                while (read < length) read += input.read(chars, read, length - read)
                body = String(chars)
                socket.getOutputStream().write(
                    "HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}".toByteArray()
                )
            }
        }
        NetworkClient.getInstance().init(Utils.getApp())
    }

    @After
    fun stopServer() {
        server.close()
    }

    @Test
    fun builtRequestIsPostedWithItsParameters() {
        val url = "http://127.0.0.1:${server.localPort}/push-service-api/api/pushId/post"
        val builder = NetworkParams.createFormBody(url) as NetworkRequestBuilder
        builder.addParam("pushId", "abc")
        builder.addParam("type", 2)
        var failure: String? = null
        builder.request(object : IResponse<Any?> {
            override fun onSuccess(response: Any?) {
                failure = "success"
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                failure = errorCode
            }
        })
        SdkTestSupport.await { failure != null }

        assertEquals("POST", method)
        val params = JSONObject(body!!).getJSONObject(StringDecoder.decode("SVBFWQ=="))
        assertEquals("abc", params.getString("pushId"))
        assertEquals(2, params.getInt("type"))
        // an answer without the success flag is delivered as a server error
        assertNotNull(failure)
        assertEquals("CommonServerError", failure)
    }
}
