package com.quavafen.callmodule.subject.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `SubjectDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as SubjectDetailActivity
        target.categoryId = target.getIntent().getIntExtra(StringDecoder.decode("UlVMVVdcRU9oWlU="), target.categoryId)
        target.categoryName = if (null == target.getIntent().extras) target.categoryName else target.getIntent().extras!!.getString(StringDecoder.decode("UlVMVVdcRU9oXVBZXQ=="), target.categoryName)
        target.categoryDesc = if (null == target.getIntent().extras) target.categoryDesc else target.getIntent().extras!!.getString(StringDecoder.decode("UlVMVVdcRU9oV1RHWw=="), target.categoryDesc)
    }
}
