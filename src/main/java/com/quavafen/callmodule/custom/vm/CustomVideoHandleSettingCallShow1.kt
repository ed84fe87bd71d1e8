package com.quavafen.callmodule.custom.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StringStore

internal class CustomVideoHandleSettingCallShow1 internal constructor(
    private val model: CustomVideoViewModel,
    private val mPath: String,
    private val activity: FragmentActivity
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            SettingCallShowManager.setTheme2(
                ThemeData().apply {
                    id = System.currentTimeMillis().toString()
                    isTheme = true
                    isLocal = true
                    type = 1
                    title = StringDecoder.decode("")
                    path = mPath
                })
            model.viewModelScope.launch(Dispatchers.IO) {
                SettingCallShowManager.setVideoRingtone(activity, File(mPath)) {
                    if (it) {
                        if (SettingCallShowManager.isRingtoneEnabled()) {
                            MmkvSettings.putString(
                                StringDecoder.decode(""),
                                SettingCallShowManager.getTheme().title
                            )
                            if (SystemUtil
                                    .setSystemRingtone(
                                        activity,
                                        SettingCallShowManager.getTheme().ringtone
                                    )
                            ) {
                                StringStore
                                    .saveString(SettingCallShowManager.getTheme().videoUrl)
                            }
                        }
                        model.resultLiveData.postValue(true)
                        activity.runOnUiThread {
                            SettingSuccessDialog(
                                activity,
                                StringDecoder.decode(""),
                                {}
                            ).show()
                        }
                    } else {
                        model.resultLiveData.postValue(false)
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            }
        } else {
            model.resultLiveData.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }
}
