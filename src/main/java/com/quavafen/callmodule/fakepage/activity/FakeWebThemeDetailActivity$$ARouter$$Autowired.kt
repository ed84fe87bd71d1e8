package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `FakeWebThemeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FakeWebThemeDetailActivity
        substitute.themeId = substitute.intent.getLongExtra(StringDecoder.decode("RVxdXVV6Uw=="), substitute.themeId)
        substitute.title = if (null == substitute.intent.extras) substitute.title else substitute.intent.extras!!.getString(StringDecoder.decode("RV1MXFU="), substitute.title)
        substitute.videoUrl = if (null == substitute.intent.extras) substitute.videoUrl else substitute.intent.extras!!.getString(StringDecoder.decode("R11cVV9mRVo="), substitute.videoUrl)
        substitute.detailCoverUrl = if (null == substitute.intent.extras) substitute.detailCoverUrl else substitute.intent.extras!!.getString(StringDecoder.decode("VVFMUVlfdFlBVkNhSlw="), substitute.detailCoverUrl)
        substitute.sourceUrl = if (null == substitute.intent.extras) substitute.sourceUrl else substitute.intent.extras!!.getString(StringDecoder.decode("QltNQlNWYkRb"), substitute.sourceUrl)
        substitute.contentWidth = substitute.intent.getIntExtra(StringDecoder.decode("UltWRFVdQ2FeV0Vc"), substitute.contentWidth)
        substitute.contentHeight = substitute.intent.getIntExtra(StringDecoder.decode("UltWRFVdQ35SWlZcTA=="), substitute.contentHeight)
    }
}
