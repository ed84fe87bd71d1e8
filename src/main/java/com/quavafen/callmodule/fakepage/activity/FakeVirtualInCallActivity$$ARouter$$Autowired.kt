package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FakeVirtualInCallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FakeVirtualInCallActivity
        substitute.finishOnTap = substitute.intent.getBooleanExtra(StringDecoder.decode("V11WWUNbeFhjUkE="), substitute.finishOnTap)
        substitute.avatarResId = substitute.intent.getIntExtra(StringDecoder.decode("UEJZRFFBZVNEelU="), substitute.avatarResId)
        substitute.backgroundResId = substitute.intent.getIntExtra(StringDecoder.decode("U1VbW1dBWENZV2NRS3lU"), substitute.backgroundResId)
    }
}
