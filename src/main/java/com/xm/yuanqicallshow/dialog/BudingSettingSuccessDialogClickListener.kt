/*
 * Handles the confirm button of the success dialog by closing that dialog first and then reporting
 * the click to Sensors Data analytics.
 */
package com.xm.yuanqicallshow.dialog

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BudingSettingSuccessDialogClickListener(val dialog: BudingSettingSuccessDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
