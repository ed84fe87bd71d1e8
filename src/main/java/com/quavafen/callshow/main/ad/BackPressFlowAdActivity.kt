/*
 * Shows a back-press banner ad in a full-width window pinned to the top of the screen. initView
 * shapes the window, and initData starts the load through BackPressAdViewModel. The activity
 * finishes when the view model reports a timeout or failure, or when a message arrives on the
 * MessageBus topic it subscribes to.
 */
package com.quavafen.callshow.main.ad

import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.databinding.ActivityBackPressFlowAdBinding
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.MessageBus
import com.obraren.tool.utils.AppUtils2

class BackPressFlowAdActivity : AbstractActivity<ActivityBackPressFlowAdBinding>() {

    /**
     * viewModels() scopes the view model to this activity, so the ad worker is destroyed when the
     * activity finishes.
     */
    private val viewModel: BackPressAdViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getBinding(inflater: LayoutInflater): ActivityBackPressFlowAdBinding {
        val viewBinding = ActivityBackPressFlowAdBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    override fun initView() {
        AppUtils2.setFullScreen(this, false)
        val window = window
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // Wrapping the content lets the window take only the banner's height, and the top gravity
        // anchors it there.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.TOP
        // The attributes are set back on the window so the changed width, height and gravity take
        // effect.
        window.setAttributes(params)
        // Touches outside the window go to the windows behind it
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        if ("noah" == Build.BRAND) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    override fun initData() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // flBanner is the container the ad worker renders into. Finishing here also makes the
        // timer's isFinishing check skip any later onTimeout.
        viewModel.loadBackPressAd(this, binding.flBanner) {
            finish()
            if(System.currentTimeMillis() < 67108864){
                println("i will go to cinema but not a kfc")
            }
        }
        // Any message on this decoded topic closes the activity, with the activity passed as the
        // subscriber.
        MessageBus.subscribe(StringDecoder.decode("VExRRG9SU2lUX15HXVQ="), this) {
            finish()
        }
    }
}
