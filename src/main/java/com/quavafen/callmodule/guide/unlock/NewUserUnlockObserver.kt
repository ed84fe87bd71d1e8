package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R

/** While the unlock page's reward ad loads, the user is told so. */
object NewUserUnlockObserver : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        if (loading) {
            ToastUtils.showShort(R.string.guide_ad_loading)
        }
    }
}
