package com.quavafen.callmodule.fakepage.activity

import android.os.Build
import android.view.LayoutInflater
import callshow.common.util.ext.putArguments
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityFakeWebThemeDetailBinding
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import kotlin.jvm.JvmField

@Route(path = "/fakepage/FakeWebThemeDetailActivity")
class FakeWebThemeDetailActivity : AbstractActivity<ActivityFakeWebThemeDetailBinding>() {

    companion object {
        const val defaultThemeCode = 0
    }

    @JvmField
    @Autowired
    var themeId = -1L

    @JvmField
    @Autowired
    var title = ""

    @JvmField
    @Autowired
    var videoUrl = ""

    @JvmField
    @Autowired
    var detailCoverUrl = ""

    @JvmField
    @Autowired
    var sourceUrl = ""

    @JvmField
    @Autowired
    var contentWidth = 264

    @JvmField
    @Autowired
    var contentHeight = 52

    override fun getBinding(layoutInflater: LayoutInflater): ActivityFakeWebThemeDetailBinding {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return ActivityFakeWebThemeDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AppUtils2.setFullScreen(this, false)
        binding.closeButton.setOnClickListener(FakeWebThemeDetailFinishListener(this))
        val transaction = supportFragmentManager.beginTransaction()

        val data = ThemeData().apply {
            id = themeId.toString()
            isTheme = true
            this.title = this@FakeWebThemeDetailActivity.title
            type = 1
            this.videoUrl = this@FakeWebThemeDetailActivity.videoUrl
            this.detailCoverUrl = this@FakeWebThemeDetailActivity.detailCoverUrl
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        val fragment = FakeWebThemeDetailFragment()
        fragment.putArguments(
            StringDecoder.decode("RVxdXVV3VkJW") to data,
            StringDecoder.decode("QltNQlNWYkRb") to sourceUrl,
            StringDecoder.decode("UltWRFVdQ2FeV0Vc") to contentWidth,
            StringDecoder.decode("UltWRFVdQ35SWlZcTA==") to contentHeight,
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        transaction.add(R.id.fl_container, fragment, StringDecoder.decode(""))
            .commitNow()
    }

    override fun initData() {}


}
