package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/** A brand's way of asking for what a call show needs; [block] gets whether all of it was granted. */
interface ISettingPermission {
    fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit)
}
