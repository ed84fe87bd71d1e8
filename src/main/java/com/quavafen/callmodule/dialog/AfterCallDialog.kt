/*
 * Shows a bottom-anchored popup after a phone call ends, with the number, a matching contact name
 * if one is found, whether the call was answered or missed, and the time. newInstance asks the
 * call service whether to close, checks the config, puts the number, off-hook flag and ringing
 * time into intent extras, and sets launchAllowed just before starting the activity. initView uses
 * up that flag once, so any other start finishes at once. initData reads the extras back through
 * lazy properties that use the same keys. A show event is tracked, and each button tap logs a
 * click with the call status.
 */
package com.quavafen.callmodule.dialog

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import callshow.common.function.permission.notification.ExtensionUtils
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.function.shortcut.ShortcutUtils
import callshow.common.util.ext.getHourIn12Format
import callshow.common.util.PhoneNumberFormatter

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAfterCallBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.router.ProviderManager

import java.util.Calendar

import kotlin.jvm.JvmStatic

import unnamed.ActivityLauncher
import unnamed.ConfigManager
import unnamed.EventTracker

class AfterCallDialog : AbstractActivity<ActivityAfterCallBinding>() {

    companion object {

        /**
         * Links newInstance and initView: it is set true just before launching and cleared once
         * initView accepts the launch, so a start that skipped newInstance sees false and
         * finishes.
         */
        private var launchAllowed = false

        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        @JvmStatic
        fun newInstance(
            context: Context,
            phoneNumber: String?,
            isAfterOffHook: Boolean,
            ringingTime: Long
        ) {
            // The intent is built and started only inside the callback, and only when the service
            // does not ask to close and both config checks pass. A null call service skips
            // everything.
            ProviderManager.getInstance().getCallService()?.checkCloseDialog { closeDialog ->
                if (!closeDialog && isPhoneStateValid() && isValueOutOfRange()) {
                    val intent = Intent(context, AfterCallDialog::class.java).apply {
                        val phoneNumberKey = StringDecoder.decode("QVxXXlVsWUNaUVRG")
                        val isAfterOffHookKey = StringDecoder.decode("UFJMVUJsWFBRbFlbV1s=")
                        val ringingTimeKey = StringDecoder.decode("")
                        // These keys must match the ones the lazy properties read back. A null
                        // number is stored as an empty string.
                        ExtensionUtils.putExtras(
                            this,
                            phoneNumberKey to (phoneNumber ?: ""),
                            isAfterOffHookKey to isAfterOffHook,
                            ringingTimeKey to ringingTime
                        )
                    }
                    launchAllowed = true
                    ActivityLauncher.start(intent)
                }
            }
        }

        private fun isPhoneStateValid(): Boolean {
            // Needs the config to be enabled and its value to be non-empty.
            return !ConfigManager.isDisabled() && !TextUtils.isEmpty(ConfigManager.getConfigValue())
        }

        // True when the configured value is not a number from 1 to 100; false if it cannot be parsed
        private fun isValueOutOfRange(): Boolean {
            return try {
                val value: String = ConfigManager.getConfigValue()
                val number = Integer.parseInt(value)
                // For example, 0 or 150 gives true, while 50 gives false.
                number < 1 || number > 100
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Picks one of two labels by call state. The result is the status argument of every
         * tracking call here.
         */
        private fun getStatusText(isAfterOffHook: Boolean): String {
            return StringDecoder.decode(
                if (isAfterOffHook) {
                    ""
                } else {
                    ""
                }
            )
        }
    }

    /**
     * Reads the number extra on first use. A missing extra, or one of another type, falls back to
     * an empty string.
     */
    private val phoneNumber: String by lazy(LazyThreadSafetyMode.NONE) {
        val key = StringDecoder.decode("QVxXXlVsWUNaUVRG")
        var value: Any? = null
        intent?.extras?.let {
            value = it[key]
        }
        value as? String ?: ""
    }

    private val isAfterOffHook: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        val key = StringDecoder.decode("UFJMVUJsWFBRbFlbV1s=")
        var value: Any? = null
        intent?.extras?.let {
            value = it[key]
        }
        value as? Boolean ?: false
    }

    /**
     * A missing extra gives 0, which initData then formats as a time like any other value.
     */
    private val ringingTime: Long by lazy(LazyThreadSafetyMode.NONE) {
        val key = StringDecoder.decode("")
        var value: Any? = null
        intent?.extras?.let {
            value = it[key]
        }
        value as? Long ?: 0L
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAfterCallBinding {
        return ActivityAfterCallBinding.inflate(inflater)
    }

    override fun initData() {
        try {
            // If formatting fails, the number view is left unchanged and the rest of initData
            // still runs.
            binding.tvPhoneNumber.text = PhoneNumberFormatter.format(phoneNumber)
        } catch (ignored: Exception) {
        }

        // Off-hook picks the completed-call icon and texts, otherwise the missed-call set.
        if (isAfterOffHook) {
            binding.ivCallState.setImageResource(R.mipmap.ic_dialog_call_complete)
            binding.tvCallState.text =
                StringDecoder.decode("")
            binding.tvCallBack.text =
                StringDecoder.decode("")
        } else {
            binding.ivCallState.setImageResource(R.mipmap.ic_dialog_miss_call)
            binding.tvCallState.text =
                StringDecoder.decode("")
            binding.tvCallBack.text =
                StringDecoder.decode("")
        }

        // 通过电话号码，查询是否存在联系人，若存在则优先显示联系人姓名
        var contactName = phoneNumber
        try {
            val phone = arrayOf(
                StringDecoder.decode("VVVMUQE="),
                StringDecoder.decode("VV1LQFxSTmlZUlxR")
            )
            // Scans every phone row, asking for two columns. use closes the cursor even on break
            // or exception.
            contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                phone,
                null,
                null,
                null
            )?.use { contact ->
                while (contact.moveToNext()) {
                    // This local shadows the property, so this.phoneNumber below is the number
                    // from the intent.
                    val phoneNumber: String = contact.getString(
                        contact.getColumnIndex(
                            StringDecoder.decode(
                                "VVVMUQE="
                            )
                        )
                    )
                    // Only spaces are removed from the stored number before an exact comparison.
                    // Stored "12 34" matches "1234", but "12-34" does not, and the first matching
                    // row wins.
                    if (!TextUtils.isEmpty(phoneNumber) &&
                        TextUtils.equals(this.phoneNumber, phoneNumber.replace(" ", ""))
                    ) {
                        contactName = contact.getString(
                            contact.getColumnIndex(
                                StringDecoder.decode(
                                    "VV1LQFxSTmlZUlxR"
                                )
                            )
                        )
                        break
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        // Falls back to a default label when neither the intent number nor a matched name gave any
        // text.
        if (TextUtils.isEmpty(contactName)) {
            contactName = StringDecoder.decode("")
        }
        binding.tvContactName.text = contactName

        // ringingTime is read as epoch milliseconds in the device's default time zone.
        val cal = Calendar.getInstance()
        cal.timeInMillis = ringingTime
        val hour = cal.getHourIn12Format()
        val minute = cal.get(Calendar.MINUTE)

        val hourOfDay = cal.get(Calendar.HOUR_OF_DAY)
        // The period label comes from the 24-hour value: hour 9 takes the first branch, 12 the
        // second, 15 the third and 20 the last.
        val period = when {
            hourOfDay < 12 -> StringDecoder.decode("")
            hourOfDay == 12 -> StringDecoder.decode("")
            hourOfDay < 18 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // Minutes below 10 get a prefix before the number, so 5 is padded while 30 is printed as
        // it is.
        binding.tvCallTime.text =
            "$period$hour:${if (minute < 10) StringDecoder.decode("AQ==") else ""}$minute"
    }

    override fun initView() {
        // A launch that did not come through newInstance, or any start after the flag was cleared,
        // closes at once.
        if (!launchAllowed) {
            finish()
            return
        }

        EventTracker.trackShow(
            StringDecoder.decode(""),
            getStatusText(isAfterOffHook)
        )

        launchAllowed = false

        // Pins the window to the bottom at full width and content height, with side and bottom
        // padding. FLAG_NOT_TOUCH_MODAL sends touches outside the window to whatever is behind it.
        window.apply {
            decorView.setPadding(ExtensionUtils.dp2px(16), 0, ExtensionUtils.dp2px(16), ExtensionUtils.dp2px(21))
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            setAttributes(attributes)
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }

        // Logs a click with the call status, then closes the popup.
        binding.ivClose.setOnClickListener {
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getStatusText(isAfterOffHook)
            )
            finish()
        }

        binding.tvCallBack.setOnClickListener {
            EventTracker.trackClick(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getStatusText(isAfterOffHook)
            )
            // Starts the intent built for a DIALOG_CALL shortcut, then closes this popup.
            startActivity(
                ShortcutUtils.createIntent(
                    this@AfterCallDialog,
                    ShortcutParcel(
                        ShortcutType.DIALOG_CALL,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ""
                    )
                )
            )
            finish()
        }
    }

}
