/*
 * Fills routed parameters into an InsidePushDialog: ARouter passes the activity to inject, which
 * reads the style int extra from its intent.
 */
package com.quavafen.callmodule.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `InsidePushDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if ARouter hands over any other target type.
        val substitute = target as InsidePushDialog
        // The current style, -1 by default, is kept when the extra is absent.
        substitute.style = substitute.intent.getIntExtra(StringDecoder.decode("QkBBXFU="), substitute.style)
    }
}
