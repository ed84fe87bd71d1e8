/*
 * Reports whether the app may currently post notifications, by asking NotificationManagerCompat
 * for the given context; the single method keeps no state and can be called at any time.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.quavafen.callshow.StringDecoder

/**
 * 通知权限检查工具类
 */
object NotificationPermissionChecker {

    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
    }
    
    /**
     * 检查通知权限是否开启
     * @param context 上下文
     * @return 是否已开启通知权限
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        // The result is read fresh on each call, so it follows the user's current notification
        // setting.
        val enabled = notificationManager.areNotificationsEnabled()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return enabled
    }
}
