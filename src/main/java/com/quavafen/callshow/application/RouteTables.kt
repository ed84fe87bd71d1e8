package com.quavafen.callshow.application

import android.content.Context
import com.alibaba.android.arouter.routes.`ARouter$$Providers$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$guide`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$launch`
import com.alibaba.android.arouter.routes.`ARouter$$Providers$$arouterapi`
import com.alibaba.android.arouter.routes.`ARouter$$Providers$$toollaunch`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$toollaunch`
import com.alibaba.android.arouter.utils.Consts

/**
 * ARouter's tables of this build. ARouter finds its tables by scanning the app's dex, or, when the
 * app's version is the one it scanned last, in the list it kept of them; where there is no dex to
 * scan (the JVM under Robolectric) the app hands it that list, before ARouter.init.
 */
internal object RouteTables {

    private val tables = listOf(
        `ARouter$$Root$$arouterapi`::class.java,
        `ARouter$$Providers$$arouterapi`::class.java,
        `ARouter$$Root$$app`::class.java,
        `ARouter$$Providers$$app`::class.java,
        `ARouter$$Root$$launch`::class.java,
        `ARouter$$Root$$toollaunch`::class.java,
        `ARouter$$Providers$$toollaunch`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Root$$callshow`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Root$$call`::class.java,
        `ARouter$$Root$$guide`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Root$$common`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Root$$call_push`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Providers$$call_push`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Root$$toolscreen`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Providers$$toolscreen`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Root$$variant_yuanqicallshow`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Providers$$variant_yuanqicallshow`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Root$$fakepage`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Root$$wxshow`::class.java,
        com.alibaba.android.arouter.routes.`ARouter$$Providers$$wxshow`::class.java,
    )

    fun register(context: Context) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables.map { it.name }.toSet())
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .commit()
    }
}
