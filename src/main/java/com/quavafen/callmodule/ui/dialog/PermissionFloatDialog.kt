/*
 * Shows a screen with the app's name and version, where either of its two buttons hides a hint and
 * reveals a bottom button that closes the screen. The companion launcher opens it as a new task.
 * The view binding is inflated in onCreate, which must run before any button handler touches it.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogFloatPermissionBinding
import com.quavafen.callshow.StringDecoder

class PermissionFloatDialog : AppCompatActivity() {

    /**
     * Set in onCreate; reading it any earlier throws, because it is lateinit.
     */
    lateinit var binding: DialogFloatPermissionBinding

    /**
     * Start and later both end up here, so closing the screen takes a second tap on the bottom
     * button.
     */
    fun showBottomGuideView() {
        binding.mainLayout.guideHint.visibility = View.GONE
        binding.bottomGuide.bottomGuideButton.visibility = View.VISIBLE
        binding.bottomGuide.bottomGuideButton.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mainLayout.appNameText.text = AppUtils.getAppName()
        binding.mainLayout.appVersionText.text = StringDecoder.decode("") + AppUtils.getAppVersionName()

        binding.mainLayout.startButton.setOnClickListener {
            showBottomGuideView()
        }

        binding.mainLayout.laterButton.setOnClickListener {
            showBottomGuideView()
        }
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PermissionFloatDialog::class.java)
            // Started from a non-activity context, so a new task is required
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
