/*
 * A FrameLayout overlay that shows a spinning icon and a tip text. init inflates the bound layout
 * into this view and loads the rotate animation with a linear interpolator. showLoading makes the
 * view visible, attaches and starts that animation and sets the tip, while stopLoading hides the
 * view as gone and cancels the animation.
 */
package com.xm.yuanqicallshow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible

import com.xm.yuanqicallshow.R
import com.xm.yuanqicallshow.databinding.BudingLayoutLoadingViewBinding

/**
 * <pre>
 *     desc   : 来电秀的加载View
 * </pre>
 */
class BudingLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * attachToRoot is false here, because init adds the root itself.
     */
    private val binding = BudingLayoutLoadingViewBinding.inflate(LayoutInflater.from(context), this, false)


    private val spinAnimation: Animation


    /**
     * 停止加载动画，隐藏View
     */
    fun stopLoading() {
        gone()
        spinAnimation.cancel()
    }


    fun showLoading(tip: String) {
        // swallow clicks so they don't reach the views below
        setOnClickListener {
        }
        visible()
        // The same Animation instance is reused on every call, and start runs it again from the
        // beginning.
        binding.ivLoading.setAnimation(spinAnimation)
        spinAnimation.start()
        binding.tvTip.text = tip
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        addView(binding.root)
        spinAnimation = AnimationUtils.loadAnimation(context, R.anim.bianting_loading_rotate)
        // Linear interpolation keeps the rotation speed constant, with no easing at the ends.
        spinAnimation.interpolator = LinearInterpolator()
    }

}
