package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

/** ARouter's injector of WallpaperDetailActivity's extras, in the form ARouter generates. */
class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as WallpaperDetailActivity
        val intent = target.intent
        target.isDynamicWallpaper = intent.getBooleanExtra(StringDecoder.decode("WEd8SV5SWl9UZFBYVEBRQ1JE"), target.isDynamicWallpaper)
        target.id = intent.getLongExtra(StringDecoder.decode("WFA="), target.id)
        target.title = intent.getStringExtra(StringDecoder.decode("RV1MXFU=")) ?: target.title
        target.sourceUrl = intent.getStringExtra(StringDecoder.decode("QltNQlNWYkRb")) ?: target.sourceUrl
        target.sourceUrlSmall = intent.getStringExtra(StringDecoder.decode("QltNQlNWYkRbYFxVVFw=")) ?: target.sourceUrlSmall
    }
}
