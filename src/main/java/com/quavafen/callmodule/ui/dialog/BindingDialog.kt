/*
 * Dialog whose content is a ViewBinding that the subclass creates in initBinding. onCreate runs
 * initBinding, sets the binding root as content, calls initView, and finally applies the window
 * layout. initBinding must assign binding, or reading the lateinit property fails. setWrapContent
 * and setFullScreen change the window after creation, and showAndGetBinding shows the dialog and
 * returns its binding.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

abstract class BindingDialog<V: ViewBinding>(context: Context): androidx.appcompat.app.AppCompatDialog(context) {

    lateinit var binding : V

    abstract fun initBinding()

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setContentView(binding.root)
        initView()
        // Runs last, so the full width and centered gravity apply on each creation; the height is
        // left unchanged.
        setWindowSize()
    }

    open fun setWindowSize() {
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    /**
     * Meant to be called after super.onCreate, because setWindowSize there would otherwise restore
     * the full width.
     */
    fun setWrapContent() {
        val window = window
        if (window != null) {
            window.setDimAmount(0.5f)
            window.setBackgroundDrawableResource(R.color.transparent)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    fun setFullScreen(){
        val window = window
        if (window != null) {
            window.setDimAmount(0.7f)
            window.setBackgroundDrawableResource(R.color.transparent)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    fun showAndGetBinding(): V{
        // Showing a dialog for the first time creates it, which runs initBinding, so the binding
        // returned here has been assigned.
        this.show()
        return binding
    }

}
