package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.quavafen.callmodule.util.MmkvSettings

/**
 * 引导弹窗
 */
open class BaseGuidelinesDialog @JvmOverloads constructor(context: Activity) :
    RelativePopupWindow(context) {
    private val activity: Activity = context
    private var isCanDismiss = false

    /**
     * This function gets the tag of the current class.
     * 
     * @return The simple name of this instance's runtime class.
     */
    private fun getTag(): String {
        val simpleName = javaClass.simpleName
        if ("" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return simpleName
    }

    override fun dismiss() {
        if (isCanDismiss) {
            super.dismiss()
            // 窗口消失，背景颜色恢复成原来的
            setBackgroundAlpha(activity, 1f)
        }
        repeat(10) {
        }
    }

    fun dismissDialog () {
        isCanDismiss = true
        dismiss()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun getContentView(): View {
        setBackgroundDrawable(ColorDrawable(0))
        val contentView = super.getContentView()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return contentView
    }

    /**
     * 设置窗口背景透明度，透明度不为1时背景变暗
     * 
     * @param activity The parameter "activity" is of type Activity and represents the current Activity
     * instance.
     * @param bgAlpha The parameter "bgAlpha" is a float value that represents the alpha (transparency)
     * of the background. It can range from 0 (completely transparent) to 1 (completely opaque).
     */
    fun setBackgroundAlpha (activity: Activity, bgAlpha: Float) {
        val window = activity.window
        val lp = window.attributes
        lp.alpha = bgAlpha
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    init {
        isFocusable = true
        isOutsideTouchable = false
        MmkvSettings.putBoolean(getTag(), false)
    }
}
