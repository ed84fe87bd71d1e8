package com.quavafen.callmodule.fakepage.activity

import android.os.Build
import android.view.LayoutInflater
import callshow.common.function.permission.notification.requestPermission
import callshow.common.util.ext.putArguments
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFakeVirtualInCallBinding
import com.quavafen.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import kotlin.jvm.JvmField

/**
 * 假来电页面
 */
@Route(path = "/fakepage/BaseFakeVirtualInCallActivity")
class FakeVirtualInCallActivity : AbstractActivity<ActivityFakeVirtualInCallBinding>() {

    companion object {
        const val defaultCallCode = 0
    }


    /**
     * 是否点击屏幕时销毁整个 Activity
     */
    @Autowired
    @JvmField
    var finishOnTap = false

    /**
     * 头像图片资源ID
     */
    @Autowired
    @JvmField
    var avatarResId = -1

    /**
     * 背景图片ID
     */
    @Autowired
    @JvmField
    var backgroundResId = -1

    override fun getBinding(layoutInflater: LayoutInflater): ActivityFakeVirtualInCallBinding {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return ActivityFakeVirtualInCallBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AppUtils2.setFullScreen(this, true)

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FakeVirtualInCallFragment()
        fragment.putArguments(StringDecoder.decode("") to finishOnTap)
        for (i in 0 until 10) {}
        transaction.add(R.id.fl_container, fragment, StringDecoder.decode(""))
            .commitNow()

        if (finishOnTap) {
            binding.backgroundView.requestPermission()
            binding.backgroundView.setOnClickListener(FakeVirtualInCallFinishListener(this))
        }
    }

    override fun initData() {
        if (avatarResId != -1) {
            binding.avatarView.setImageResource(avatarResId)
        }
        if (backgroundResId != -1) {
            binding.backgroundView.setImageResource(backgroundResId)
        }
    }
}
