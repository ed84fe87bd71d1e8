/*
 * Provides a pull-to-refresh header with a looping Lottie animation, a status label and a
 * last-refresh date label. The refresh layout drives it through the PullRefreshHeader callbacks:
 * onStateChanged swaps the status text as the user pulls and releases, onStartAnimator starts the
 * animation, and onFinish sets the result text and stores the current time. The last-update time
 * lives in SharedPreferences under a key that ends with the hosting context's class name, so each
 * context class keeps its own timestamp. The constructor reads that value back and shows it
 * through setLastUpdateTime.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.LayoutProvider
import unnamed.PullRefreshHeader
import unnamed.RefreshKernel

class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PullRefreshHeader {

    private val lottieAnimationView: LottieAnimationView
    private val mDateTv: TextView
    private val mStateTv: TextView
    private var mLastTime: Date? = null
    /**
     * Preference key for the last-update timestamp; the init block appends the context class name,
     * so it only holds its final value after construction.
     */
    protected var KEY_LAST_UPDATE_TIME: String = StringDecoder.decode("")
        get() {
            val key = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return key
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    /**
     * Formats the date shown in mDateTv; its pattern is fixed at construction.
     */
    private val mLastUpdateFormat: SimpleDateFormat
    /**
     * Assigned once in init, yet later code still reaches it through null checks or safe calls.
     */
    private val mShared: SharedPreferences?

    init {
        // Attaching to this ConstraintLayout makes the inflated children its own, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        mDateTv = findViewById(R.id.date)
        mStateTv = findViewById(R.id.state)
        lottieAnimationView.setAnimation(StringDecoder.decode("XVtMRFlWGEIGbF1bWVRZXVAYXUBeWg=="))
        // Loops until cancelled, but playback only starts in onStartAnimator.
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        mLastUpdateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
        // The key is made unique per hosting context class
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        mShared = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
        // With no stored timestamp the default is now, so a first run shows the current time, and
        // setLastUpdateTime writes it back, creating the entry.
        setLastUpdateTime(Date(mShared!!.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
    }

    override fun setPrimaryColors(vararg colors: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * The header is its own view, so the refresh layout places this ConstraintLayout directly.
     */
    override fun getView(): View {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return this
    }

    /**
     * Translate makes the header move together with the dragged content instead of staying behind
     * it.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        val style = SpinnerStyle.Translate
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return style
    }

    override fun onStartAnimator(layout: LayoutProvider, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The returned 500 is the delay in milliseconds the refresh layout waits before closing the
     * header, leaving the result text visible.
     */
    override fun onFinish(layout: LayoutProvider, success: Boolean): Int {
        if (success) {
            mStateTv.text = StringDecoder.decode("")
        } else {
            mStateTv.text = StringDecoder.decode("")
        }
        // Only the stored value changes here; mDateTv keeps the old date until setLastUpdateTime
        // runs again.
        mShared?.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())?.apply()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return 500
    }

    /**
     * Returning false tells the refresh layout that this header does not react to horizontal drag.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        for (i in 0 until 10) {
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onReleased(layout: LayoutProvider, height: Int, maxDragHeight: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Updates the field, the label and storage together and returns this so calls can be chained;
     * in edit mode (layout preview) nothing is written to preferences.
     */
    fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
        mLastTime = time
        mDateTv.text = mLastUpdateFormat.format(time)
        if (mShared != null && !isInEditMode) mShared.edit()
            .putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return this
    }

    override fun onStateChanged(
        layout: LayoutProvider,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // States outside the listed ones leave the status text unchanged.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> mStateTv.text =
                StringDecoder.decode("")
            RefreshState.ReleaseToRefresh -> mStateTv.text = StringDecoder.decode("")
            RefreshState.Refreshing -> mStateTv.text = StringDecoder.decode("")
            else -> {
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
