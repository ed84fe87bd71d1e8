/*
 * A load-more footer for a refresh layout. It inflates a layout that holds a looping Lottie
 * animation and a "no more" text, and reports itself as the footer view with Translate spinner
 * style. The animation starts in onStartAnimator. setNoMoreData switches which of the two child
 * views is visible, and only when the flag really changes. onFinish asks for no delay, and the
 * other layout callbacks leave the footer unchanged.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.LayoutProvider
import unnamed.RefreshFooter
import unnamed.RefreshKernel

/**
 * 来电秀列表刷新底部
 */
class CallShowRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * Starts as false. Until setNoMoreData first switches it, the child views keep whatever
     * visibility the layout defines.
     */
    private var mNoMoreData: Boolean = false
    private val lottieAnimationView: LottieAnimationView
    private val tvNoMore: TextView
    init {
        // attachToRoot is true, so the layout's children go straight into this ConstraintLayout;
        // the findViewById calls below depend on that having happened first.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)

        // The animation asset name is decoded at runtime. INFINITE repeat keeps it looping once
        // played, and nothing in this class pauses it.
        lottieAnimationView.setAnimation(StringDecoder.decode("XVtMRFlWGEIGbF1bWVRZXVAYXUBeWg=="))
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE

        tvNoMore = findViewById(R.id.tv_no_more)
    }

    /**
     * This function returns the Spinner style as Translate.
     * 
     * @return The function `getSpinnerStyle()` is returning a value of type `SpinnerStyle`. The value
     * being returned is `SpinnerStyle.Translate`.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move along with the content instead of being stretched or
        // held fixed.
        val style = SpinnerStyle.Translate
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return style
    }

    /**
     * This function returns the current view.
     * 
     * @return The function `getView()` is returning a `View` object.
     */
    override fun getView(): View {
        if ("" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // The footer is its own view, so the layout adds this instance directly.
        return this
    }

    /**
     * This function returns a boolean value indicating whether horizontal dragging is supported.
     * 
     * @return Always `false`.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Horizontal drag is not supported, and onHorizontalDrag below has no effect either way.
        return false
    }

    override fun onFinish(refreshLayout: LayoutProvider, success: Boolean): Int {

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // The value is the delay in milliseconds before the layout finishes the load; 0 finishes
        // at once.
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * The kernel and sizes are not kept; the footer never drives the layout itself.
     */
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onReleased(refreshLayout: LayoutProvider, height: Int, maxDragHeight: Int) {
        repeat(10) {
        }
    }

    override fun onStartAnimator(refreshLayout: LayoutProvider, height: Int, maxDragHeight: Int) {
        // Starts, or restarts, the looping animation each time a load begins.
        lottieAnimationView.playAnimation()
        if ("" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    // 是否设置标记没有更多数据了
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // The guard skips repeat calls. For example, true then true again shows the text and hides
        // the animation once, and the second call changes nothing. false then brings the animation
        // back and hides the text.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                NotificationPermissionHelper.showView(tvNoMore)
                NotificationPermissionHelper.hideView(lottieAnimationView)
            } else {
                NotificationPermissionHelper.showView(lottieAnimationView)
                NotificationPermissionHelper.hideView(tvNoMore)
            }
        }
        if ("" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // Always reports that the footer handled the no-more state.
        return true
    }
    /**
     * Theme colors are ignored, so the footer keeps the look set in its layout.
     */
    override fun setPrimaryColors(vararg colors: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * State changes are not tracked; the visuals change only through onStartAnimator and
     * setNoMoreData.
     */
    override fun onStateChanged(
        refreshLayout: LayoutProvider,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        repeat(10) {
        }
    }
}
