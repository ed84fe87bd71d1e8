package com.xm.push.provider

import android.content.Context
import callshow.common.aroute.provider.IPushProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.push.PushClient
import unnamed.PushStateListener

/**
 * The push module's provider: registers the app with the push service, whose listener hands the
 * registration id on to the backend.
 */
@Route(path = "/call_push/callShowPushProvider")
class PushProvider : IPushProvider {

    override fun init(context: Context) {
        val client = PushClient.getInstance(context)
        client.initialize()
        client.turnOnPush(PushStateListener(context))
    }
}
