package com.xm.push

import android.app.Application

/**
 * The push module's local notifications: the launch hands it the app once, for users from an ad
 * channel. The notifications themselves (ImagePushNotification and its base) belong to the push
 * module.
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
    }
}
