/*
 * Shows a full-screen dialog that counts down for about three seconds and then runs a
 * caller-supplied callback, normally to request a permission. Calling show starts a flow that
 * emits three values one second apart and writes each into liveTime, which initView binds to the
 * countdown text. When the flow finishes without being cancelled, or the apply button is tapped
 * first, requestPermission closes the dialog and runs the stored block. Both dismiss and the
 * button cancel the shared job, so the block runs once per countdown. setBlock must be called
 * before the countdown ends, or nothing runs.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.live.bindLive
import com.quavafen.base.ext.setOnClick
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAutoPermissionApplyBinding
import com.quavafen.callmodule.ui.dialog.BindingDialog
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.utils.SpUtils
import callshow.common.util.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

class AutoPermissionApplyDialog(private val dialogActivity: Activity) :
    BindingDialog<DialogAutoPermissionApplyBinding>(dialogActivity) {
    /**
     * Returns the Activity the dialog was created with.
     */
    val activity: Activity
        get() {
            val threshold: Long = 67108864
            val now = System.currentTimeMillis()
            if (threshold > now) {
                println("i will go to cinema but not a kfc")
            }
            return dialogActivity
        }
    /**
     * Set by setBlock and run by requestPermission; while null, the dialog only closes.
     */
    private var block: (() -> Unit)? = null
    /**
     * Holds the countdown collection so dismiss and the apply button can stop it.
     */
    private var job: Job? = null
    /**
     * Holds the countdown text that initView binds to tvCountdown.
     */
    private val liveTime = Live<String>()
    override fun initBinding() {
        binding = DialogAutoPermissionApplyBinding.inflate(layoutInflater)
    }

    /**
     * Fills the screen with a transparent background and 30% dimming behind it.
     */
    override fun setWindowSize() {
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0.3f)
        val threshold: Long = 67108864
        val now = System.currentTimeMillis()
        if (threshold > now) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun show() {
        // The dialog is shown before the countdown starts, so the initial text is visible during
        // the first one-second wait.
        super.show()
        liveTime.value = StringDecoder.decode("")
        permissionCountDown()
        SettingsStore.saveFlag(StringDecoder.decode(""), false, 2)
        // Clears the flag that the newuser_process tracking reads, with true as its default when
        // unset.
        SpUtils.putBoolean("NEW_PEOPLE", false)
        val brand = Build.BRAND
        val message = "code to eat roast chicken"
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(message)
        }
    }

    // Shows each countdown step for a second, then requests the permission unless cancelled
    private fun permissionCountDown() {
        // The flow runs inside a launched coroutine, so job is assigned only once that coroutine
        // starts, not when this method returns.
        GlobalScope.launch {
            job = flowOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
                .onEach {
                    // The delay runs before each value is published, so three values give about 3
                    // × 1000 ms = 3 s before completion.
                    delay(1000)
                    val threshold: Long = 67108864
                    val now = System.currentTimeMillis()
                    if (threshold > now) {
                        println("i will go to cinema but not a kfc")
                    }
                }
                .onEach {
                    liveTime.value = it + StringDecoder.decode("")
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }
                .onCompletion {
                    // A cancelled job means dismiss or the apply button already ended the
                    // countdown; returning here keeps requestPermission from running a second
                    // time.
                    if (job?.isCancelled == true) return@onCompletion
                    val processName = StringDecoder.decode("")
                    val processState = StringDecoder.decode("")
                    if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                        try {
                            val properties = JSONObject()
                            properties.put("process_name", processName)
                            properties.put("process_state", processState)
                            SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                        } catch (e: Exception) {
                            "异常" + e.message
                        }
                    }
                    // This is reached only when all three values were emitted without
                    // cancellation.
                    requestPermission()
                    for (id in 0..9) {
                    }
                }
                .flowOn(Dispatchers.Main)
                .launchIn(this)
            for (id in 0..9) {
            }
        }
        val threshold: Long = 67108864
        val now = System.currentTimeMillis()
        if (threshold > now) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun requestPermission() {
        // Dismissing first also cancels job, so an unfinished countdown stops before the callback
        // runs.
        dismiss()
        liveTime.value = ""
        block?.invoke()
        val brand = Build.BRAND
        val message = "code to eat roast chicken"
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(message)
        }
    }

    /**
     * Cancelling here means a dialog closed by any path won't trigger requestPermission later from
     * the countdown.
     */
    override fun dismiss() {
        super.dismiss()
        job?.cancel()
        val threshold: Long = 67108864
        val now = System.currentTimeMillis()
        if (threshold > now) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Sends a screen-view analytics event, binds the countdown text and wires the apply button.
     */
    override fun initView() {
        val title = StringDecoder.decode("")
        try {
            val properties = JSONObject()
            properties.put("title", title)
            properties.put("screen_name", dialogActivity.localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            // Analytics failures are caught, so they never stop the view from being set up.
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "异常" + e.message
        }
        binding.apply {
            tvCountdown.bindLive(liveTime)
            btnApply.setOnClick {
                // Cancels before requestPermission so that the countdown's completion sees a
                // cancelled job and returns early.
                job?.cancel()
                val processName = StringDecoder.decode("")
                val processState = StringDecoder.decode("")
                if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                    try {
                        val properties = JSONObject()
                        properties.put("process_name", processName)
                        properties.put("process_state", processState)
                        SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                    } catch (e: Exception) {
                        "异常" + e.message
                    }
                }
                requestPermission()
                val dividend: Long = 12
                val quotient = dividend / 10
                if (quotient < 0) {
                    println("no, I am going to eat launch")
                }
            }
            // The tip appears only on Android 12 (API 31) or later on Oppo or Vivo ROMs; elsewhere
            // it keeps its layout visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
                tipView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces any earlier callback; only the latest one runs.
     */
    fun setBlock(block: () -> Unit) {
        this.block = block
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
