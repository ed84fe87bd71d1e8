/*
 * Shows a full-size load-failure panel with a refresh button and a looping Lottie animation, all
 * built during construction. Each constructor calls init(), which inflates the layout, wires the
 * button and starts the animation. A click calls whichever OnRefreshListener is stored at that
 * moment and then reports the click to Sensors analytics. show() and hide() only switch
 * visibility.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadFailView : FrameLayout {

    private var mBtnRefresh: TextView? = null
    private var mOnRefreshListener: OnRefreshListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Inflating with a null parent drops the root's XML layout params, so the next line
        // supplies match-parent params.
        val rootView = LayoutInflater.from(context).inflate(R.layout.load_fail_view, null)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        addView(rootView, lp)
        mBtnRefresh = findViewById(R.id.btn_refresh)
        // The listener field is read at click time, so setting it after construction still works;
        // with no listener, only the tracking call runs.
        mBtnRefresh?.setOnClickListener {
            mOnRefreshListener?.onRefresh()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val anim: LottieAnimationView = findViewById(R.id.la_refresh)
        anim.setImageAssetsFolder(StringDecoder.decode(""))
        anim.setAnimation(StringDecoder.decode("XVtMRFlWGEIGbF1bWVRZXVAYXUBeWg==")) // 设置动画文件
        anim.repeatCount = -1  // 设置动画重播次数 -1表示无限制
        anim.playAnimation()
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        // GONE also frees the view's layout space.
        visibility = View.GONE
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        mOnRefreshListener = listener
    }


    interface OnRefreshListener {
        fun onRefresh()
    }

}
