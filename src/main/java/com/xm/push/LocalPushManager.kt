package com.xm.push

import android.app.Application
import callshow.common.aroute.provider.IPushProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.utils.ThreadUtils2
import com.xm.push.bean.PushConfig
import unnamed.ImagePushNotification

/**
 * The push module's start: the launch hands it the app once, for users from an ad channel. It
 * registers the app with the push service (through the push provider, which reports the push id to
 * the backend) and posts the local push that the app ships (res/values/push_values.xml).
 */
object LocalPushManager {

    @Volatile
    var application: Application? = null
        private set

    @Volatile
    var debug = false
        private set

    @JvmStatic
    fun init(application: Application, debug: Boolean) {
        this.application = application
        this.debug = debug
        ARouter.getInstance().navigation(IPushProvider::class.java)
        val res = application.resources
        val config = PushConfig(
            res.getInteger(R.integer.push_local_id),
            res.getString(R.string.push_local_name),
            res.getString(R.string.push_local_style),
            "android.resource://${application.packageName}/${R.drawable.push_local_image}",
            res.getString(R.string.push_local_jump_path)
        )
        ThreadUtils2.runInWorkThread { ImagePushNotification(config).show(application) }
    }
}
