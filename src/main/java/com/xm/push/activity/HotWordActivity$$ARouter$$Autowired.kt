/*
 * Copies the "shortcut_parcel" extra of the launching intent into HotWordActivity's shortcutParcel
 * when inject is called with that activity. A target of any other type makes the cast throw before
 * any field is set.
 */
package com.xm.push.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HotWordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HotWordActivity
        
        // Field autowired
        substitute.shortcutParcel =
            substitute.intent.getParcelableExtra("shortcut_parcel") 
    }
}
