package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FixToolActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as FixToolActivity
        substitute.fromPath = if (null == substitute.intent.extras) substitute.fromPath else substitute.intent.extras!!.getString(StringDecoder.decode("V0ZXXWBSQ14="),substitute.fromPath)}
}
