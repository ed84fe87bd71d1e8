/*
 * Click listener for a ringtone row's play button. It chooses STOP_BTN_CLICK or PLAY_BTN_CLICK
 * from the theme's playing flag and passes it to the callback with the row position; with a null
 * callback, only the click tracking runs.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData

/**
 * 设置铃声播放或停止播放的监听器
 */
class RingtoneToggleClickListener(
    val theme: ThemeData,
    val clickCallback: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag is read at click time, so the callback owner must update isPlayingRingtone for
        // the next tap to switch actions.
        if (theme.isPlayingRingtone) {
            clickCallback?.invoke(
                position,
                RingtoneItemAdapter.RingtoneItemClickType.STOP_BTN_CLICK,
                theme
            )
        } else {
            clickCallback?.invoke(
                position,
                RingtoneItemAdapter.RingtoneItemClickType.PLAY_BTN_CLICK,
                theme
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
