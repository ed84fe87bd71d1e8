/*
 * Shows a full-screen onboarding dialog with a confirm button and a cancel text. Both controls
 * follow the same path. They close the dialog, send a newuser_process analytics event when the
 * NEW_PEOPLE preference allows it, and then run the block from setSettingBlock. Showing the dialog
 * writes a float type to SettingsStore.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import callshow.common.util.SettingsStore
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.onClick
import com.quavafen.callmodule.databinding.DialogNewProcessBBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.SpUtils
import org.json.JSONObject

class NewPeopleBDialog(activity: Activity) : NewPeopleDialog<DialogNewProcessBBinding>(activity) {

    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.pbSetting.setThemeResource(false)

        binding.pbSetting.onClick {
            dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            // The default of true means a missing NEW_PEOPLE key still sends the event.
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                // Building the JSON or tracking may throw; the catch keeps the click going so the
                // block below still runs.
                try {
                    val jsonObject = JSONObject().apply {
                        put("process_name", name)
                        put("process_state", state)
                    }
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            // Runs after dismiss and whether or not the event was sent.
            setCallShowBlock?.invoke()
        }
        binding.tvCancel.onClick {
            dismiss()
            val name = StringDecoder.decode("")
            val state = StringDecoder.decode("")
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject().apply {
                        put("process_name", name)
                        put("process_state", state)
                    }
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            setCallShowBlock?.invoke()
        }

    }

    /**
     * Stores the block run by either button; if none is set, the clicks only dismiss and track.
     */
    fun setSettingBlock(
        lockStatus: () -> Unit
    ) {
        setCallShowBlock = lockStatus
    }

    override fun show() {
        // The base show runs first, then the float type is stored.
        super.show()
        SettingsStore.serviceFloatType(type = StringDecoder.decode(""))
    }

}
