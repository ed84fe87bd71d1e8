package com.quavafen.callmodule.guide.setting

import android.app.Activity
import android.view.View

/** Skipping the setting animation leaves the page. */
object NewUserSettingClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        (v.context as? Activity)?.finish()
    }
}
