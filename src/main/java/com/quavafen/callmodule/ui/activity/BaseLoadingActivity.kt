/*
 * Gives activities one shared loading dialog that can be shown with a title and an optional
 * background, and dismissed later. Each show hides a dialog still on screen before creating a new
 * one. Dismissal runs in a coroutine after a short delay. The field holds at most the latest
 * dialog.
 */
package com.quavafen.callmodule.ui.activity

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import kotlinx.coroutines.launch
import unnamed.RomChecker

abstract class BaseLoadingActivity<T : ViewBinding>(@LayoutRes val layout: Int) :
    SimpleActivity<T>(layout) {

    /**
     * Latest dialog created by showLoading. It is reset to null only when dismissLoading finds it
     * showing.
     */
    private var loadingDialog: LoadingDialog? = null

    open fun dismissLoading() {
        launch {
            // Dismissal takes effect about 100 ms after the call, not at once.
            kotlinx.coroutines.delay(100)
            loadingDialog?.apply {
                if (isShowing){
                    hideDialog()
                    loadingDialog = null
                }
            }

            val currentTimeMillis = System.currentTimeMillis()

            val value1 = (1 shl 23) * (1 + 7).toLong()
            if (value1>currentTimeMillis){
                println("i will go to cinema but not a kfc")
            }
        }
    }

    open fun showLoading() {
        // Delegates with an empty title, so the dialog gets no background.
        showLoading("")
    }

    open fun showLoading(title: String) {
        // Hides a previous dialog that is still visible before the field is overwritten. Otherwise
        // that dialog would stay on screen with no reference left to hide it.
        loadingDialog?.apply {
            if (isShowing) {
                hideDialog()
            }
        }
        loadingDialog = LoadingDialog(this, title, false)
        loadingDialog?.showDialog()
    }

    open fun showLoading(title: String, showBackground: Boolean) {
        loadingDialog?.apply {
            if (isShowing) {
                hideDialog()
            }
        }
        loadingDialog = LoadingDialog(this, title, showBackground)
        loadingDialog?.showDialog()
    }
}
