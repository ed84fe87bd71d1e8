/*
 * Debounced click listener for a set button. It disables the view, sends SET_BTN_CLICK through the
 * callback, and then posts ClickableResetRunnable after delayMillis, so taps within that window
 * are ignored.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.data.model.ThemeData

/**
 * 单击设置的监听器
 */
class SingleClickListener(
    private val view: View,
    private val delayMillis: Long,
    private val clickCallback: ((Int, RingtoneItemAdapter.RingtoneItemClickType, ThemeData) -> Unit)?,
    private val position: Int,
    private val theme: ThemeData
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // 设置为不可点击
        view.isClickable = false

        // The callback runs while the view is disabled; if it throws, the reset is never posted
        // and the view stays unclickable.
        clickCallback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.SET_BTN_CLICK, theme)

        // 延迟一段时间后恢复可点击
        view.postDelayed(ClickableResetRunnable(view), delayMillis)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
