/*
 * Shows an overlay that plays a looping Lottie animation with an optional caption.
 * startSettingAnim sets the caption, loads the animation, makes the overlay visible and starts
 * playback; stopSettingAnim cancels playback and hides the overlay with GONE. The binding is
 * inflated once and reused by both calls.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieDrawable
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.quavafen.callshow.StringDecoder

class CallShowSettingAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated without attaching so the init block can add the root itself as this FrameLayout's
     * only child.
     */
    private val mRootViewBinding = LayoutCallShowSettingAnimBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    init {
        addView(mRootViewBinding.root)
    }


    /**
     * A null content keeps whatever caption a previous call set.
     */
    fun startSettingAnim(content:String?=null) {
        content?.let {
            mRootViewBinding.tvContent.text=content
        }
        // The image folder is set before the animation is loaded so image layers in the animation
        // can be resolved.
        mRootViewBinding.lavSettingAnim.setImageAssetsFolder(StringDecoder.decode(""))
        mRootViewBinding.lavSettingAnim.setAnimation(StringDecoder.decode("XVtMRFlWGEVSR25XWVxcbEReWEQfXktfXg=="))
        mRootViewBinding.lavSettingAnim.repeatCount = LottieDrawable.INFINITE
        mRootViewBinding.lavSettingAnim.visibility = View.VISIBLE
        // The container is shown as well as the animation view, because stopSettingAnim hides only
        // the container.
        this.visibility= View.VISIBLE
        // Consumes clicks while the animation is shown
        setOnClickListener {
            // The handler only reports the click to the Sensors Data tracker.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        mRootViewBinding.lavSettingAnim.playAnimation()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Cancelling rather than pausing means the next startSettingAnim plays the animation again
     * from its start.
     */
    fun stopSettingAnim(){
        mRootViewBinding.lavSettingAnim.cancelAnimation()
        this.visibility= View.GONE
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
