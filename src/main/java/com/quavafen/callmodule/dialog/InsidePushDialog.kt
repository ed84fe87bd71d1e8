/*
 * Shows an in-app push as a non-modal window activity pinned to the top, with one of two looks
 * chosen by style. initView sets the window layout, reports a display event, fills the image and
 * texts, and binds the close and content taps. Style 1 gets the first look; any other value,
 * including the default -1, gets the second. Every exit (close tap, content tap, or the ten-second
 * timer started in onResume) reports an event tagged by getContent and calls finish, which plays
 * the pull-out animation.
 */
package com.quavafen.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityDialogInsidePushBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.trackAppActivityDefaults

/**
 * 来电秀内部push弹框
 */
@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity<ActivityDialogInsidePushBinding>() {

    /**
     * 内部push样式
     */
    @Autowired
    @JvmField
    var style: Int = -1

    override fun initData() {
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDialogInsidePushBinding = ActivityDialogInsidePushBinding.inflate(inflater)

    override fun initView() {
        // 设置窗口属性
        configWindow()

        // 关闭
        binding.ivClose.setOnClickListener {
            onCloseClick()
        }

        // 展示上报
        trackAppActivityDefaults(StringDecoder.decode(""), getContent(), StringDecoder.decode(""))

        // 展示样式
        if (style == 1) {
            binding.ivImage.setImageResource(R.mipmap.ic_inside_push_style1)
            binding.tvTitle.text = StringDecoder.decode("")
            binding.tvContent.text = StringDecoder.decode("")
        } else {
            binding.ivImage.setImageResource(R.mipmap.ic_inside_push_style2)
            binding.tvTitle.text = StringDecoder.decode("")
            binding.tvContent.text = StringDecoder.decode("")
        }

        // 点击内容区域
        binding.root.setOnClickListener {
            onContentClick()
        }
    }

    private fun configWindow() {
        // Insets the content from the left, top and right edges, with no bottom padding.
        window.decorView.setPadding(resources.getDimensionPixelOffset(R.dimen.base_dp_13), getResources().getDimensionPixelOffset(R.dimen.base_dp_24), resources.getDimensionPixelOffset(R.dimen.base_dp_13), 0)
        // 设置窗口属性
        val windowManager = window.attributes
        windowManager.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowManager.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowManager.gravity = Gravity.TOP

        // Assigning the edited attributes back is what makes the window apply the new size and
        // gravity.
        window.attributes = windowManager

        // 窗口外的触摸事件交给下层窗口处理
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    }

    /**
     * Uses the same test as initView, so the reported label always matches the look shown.
     */
    private fun getContent(): String =
            if (style == 1) StringDecoder.decode("") else StringDecoder.decode("")

    /**
     * 屏蔽返回键，用户不能通过返回键退出
     */
    override fun onBackPressed() {

    }

    /**
     * 10 秒后自动上报并关闭
     */
    override fun onResume() {
        super.onResume()
        // lifecycleScope cancels this timer when the activity is destroyed, but not when it is
        // paused. Each onResume starts another timer, so the earliest still ends the dialog:
        // resumed at 0 s and again at 4 s, it finishes at 10 s.
        lifecycleScope.launch(Dispatchers.Main) {
            for (i in 0 until 10) {
            }
            // 10 * 1000 = 10000 ms, the ten-second display time.
            delay(10 * 1000)
            trackAppActivityDefaults(StringDecoder.decode(""), getContent(), StringDecoder.decode(""))
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Enter animation 0 means no animation for the screen behind. Only this window slides out
        // with pull_out.
        overridePendingTransition(0, R.anim.pull_out)
    }

    private fun onCloseClick() {
        trackAppActivityDefaults(StringDecoder.decode(""), getContent(), StringDecoder.decode(""))
        finish()
    }

    private fun onContentClick() {
        // 上报
        trackAppActivityDefaults(StringDecoder.decode(""), getContent(), StringDecoder.decode(""))
        // Posts a bus event so other code can react to the content tap before the dialog closes.
        EventBus.post(StringDecoder.decode(""), "")

        finish()
    }
}
