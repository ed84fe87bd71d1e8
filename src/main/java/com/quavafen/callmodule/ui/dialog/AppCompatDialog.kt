/*
 * Shows a dialog whose content comes from a subclass's layout resource, with window size, gravity,
 * vertical offset and animation taken from overridable properties. In onCreate the layout is
 * inflated and set as content, the window attributes are applied, the inflated view goes to init,
 * and then the stored dismiss listener is installed; a layout of 0 skips all of these steps. The
 * fluent setters only store values and return the dialog so calls can chain. showDialog and
 * hideDialog act only while the owning activity is neither destroyed nor finishing.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

@Deprecated("Stop Use,exit for history class")
abstract class AppCompatDialog(
    private val activity: Activity
) : androidx.appcompat.app.AppCompatDialog(activity) {

    private var mCancelClickListener: View.OnClickListener? = null
    private var mConfirmClickListener: View.OnClickListener? = null
    private var mCloseClickListener: View.OnClickListener? = null
    private var isAutoDismiss = true
    /**
     * Installed only in onCreate, so a listener given to dismissCallback after the dialog was
     * first created is never attached.
     */
    private var mDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * 布局
     */
    abstract val layout: Int

    /**
     * 初始化界面控件的显示数据
     */
    abstract fun init(view: View)

    /**
     * 设置窗口的宽高属性.即dialog的最终尺寸。一般设置为-1,即Display的宽，或者-2，即dialogWindow的宽度
     */
    open val dialogWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * dialogWindow的高度,若显示控件超过此高度，则会被截掉，一般少用。
     */
    open val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * 对话框显示位置 默认居中，当需要底部显示时需要高度设置 BOTTOM
     */
    open val dialogGravity: Int get() = Gravity.CENTER

    /**
     * 窗口离屏幕距离 默认0，当需要高度离底部需要高度设置
     */
    open val distanceY: Int get() = 0

    /**
     * 对话框显示与隐藏时的动画效果
     */
    open val dialogAnimation: Int
        get() = 0

    open fun setWindowSize() {
        val window = getWindow()
        // The animation is applied only for a positive resource id, so the default 0 keeps the
        // window's own animation.
        if (dialogAnimation > 0 && window != null) {
            window.setWindowAnimations(dialogAnimation)
        }
        // With a transparent window background, only the inflated layout draws a background.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window?.attributes
        params?.width = dialogWidth
        params?.height = dialogHeight
        params?.gravity = dialogGravity
        // y is a pixel offset from the gravity edge; with gravity BOTTOM and distanceY 40, the
        // window sits 40 pixels above the bottom.
        params?.y = distanceY
        // Assigning the attributes back is what makes the window apply the changed width, height,
        // gravity and offset.
        window?.attributes = params
    }

    private fun initDefaultClick() {
        // 提示框状态监测/回调
        setOnDismissListener(mDismissListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layout != 0) {
            val inflate = LayoutInflater.from(context).inflate(layout, null)
            setContentView(inflate)
            setWindowSize()
            init(inflate)
            initDefaultClick()
        }
    }

    /**
     * 设置背景色
     */
    open fun setBackgroundColor(@ColorInt color: Int) {
        // setWindowSize resets the background to transparent in onCreate, so a color set before
        // the dialog is first shown is replaced.
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * This, closeBtnCallback, dismissCallback and setAutoDissmiss return the library supertype, so
     * a chain continuing after them can no longer call showDialog or hideDialog.
     */
    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = listener
        return this
    }

    fun setAutoDissmiss(value: Boolean): androidx.appcompat.app.AppCompatDialog {
        isAutoDismiss = value
        return this
    }

    fun showDialog() {
        // Skips showing when already visible or when the activity is being torn down, so no window
        // is attached to a dying activity.
        if (!this.isShowing && !activity.isDestroyed && !activity.isFinishing){
            this.show()
        }
    }

    fun hideDialog(){
        if (this.isShowing && !activity.isDestroyed && !activity.isFinishing){
            this.dismiss()
        }
    }

}
