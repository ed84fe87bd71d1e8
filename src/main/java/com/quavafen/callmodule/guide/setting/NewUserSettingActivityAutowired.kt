package com.quavafen.callmodule.guide.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `NewUserSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as NewUserSettingActivity
        target.countDownEnabled = target.intent.getBooleanExtra(StringDecoder.decode("UltNXkR3WEFZdl9VWlxVVw=="), target.countDownEnabled)
        target.autoStartAnimation = target.intent.getBooleanExtra(StringDecoder.decode("UEFMX2NHVkRDcl9dVVFEWlhY"), target.autoStartAnimation)
    }
}
