/*
 * Asks a new user to allow or refuse a permission step and reports the choice through the block
 * callback. Either button may first send a "newuser_process" analytics event, then invokes block
 * with true or false, then closes. The dialog cannot be cancelled, so the only way out is one of
 * these two buttons.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogNewUserPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.SpUtils
import org.json.JSONObject

class NewUserPermissionDialog(
    activity: Activity,
    block: (isPermit: Boolean) -> Unit
) : BindingDialog<DialogNewUserPermissionBinding>(activity) {

    val activity: Activity = activity
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    /**
     * Receives true from the agree button and false from the refuse button, once per tap, before
     * the dialog closes.
     */
    val block: (isPermit: Boolean) -> Unit = block
        get() {
            for (i in 0 until 10) {}
            return field
        }

    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Back presses and outside taps are ignored, so the result always comes from one of the
        // buttons.
        setCancelable(false)
        binding.btnAgree.setOnClickListener {
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // The "NEW_PEOPLE" flag defaults to true, so the event is sent unless that flag has
            // been stored as false.
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                // Errors while building or sending the JSON event are caught, so a tracking
                // failure never stops the callback below.
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            block.invoke(true)
            dismiss()
        }
        binding.btnRefuse.setOnClickListener {
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // This branch mirrors the agree path, with the same flag check and event name, but
            // ends by passing false.
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            block.invoke(false)
            dismiss()
        }
    }
}
