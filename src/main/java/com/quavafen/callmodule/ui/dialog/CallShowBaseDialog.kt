/*
 * Base DialogFragment built on a ViewBinding. The subclass assigns binding in initBinding during
 * onCreateView, the binding root becomes the fragment view, and init receives it in onViewCreated.
 * onCreate chooses a no-title style with the dialog_center theme. On every start, before
 * super.onStart, the window is made full width, wrap-content high and centered, and the dialog
 * becomes non-cancelable. The lifecycle overrides report events to FragmentTrackHelper.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {

    lateinit var binding: V

    abstract fun init(view: View)

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    /**
     * Returns without acting when the fragment is not attached to an activity; otherwise it
     * dismisses even after the state was saved.
     */
    override fun dismiss() {
        if (this.activity == null) {
            return
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built with this style and theme.
        setStyle(STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    /**
     * The attributes are applied before super.onStart shows the dialog, and on every start, so a
     * size set earlier with setSize is replaced by full width and wrap-content height.
     */
    override fun onStart() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height =
                    ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                window.attributes = params
                // Back press and outside touches no longer close the dialog, so subclasses must
                // dismiss it themselves.
                setCancelable(false)
                setCancelable(false)
            }
        }
        super.onStart()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    open fun setSize(width: Int, height: Int) {
        // These setters need the fragment's dialog to exist already, which is only after it has
        // been created during view setup.
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    open fun setDimAmount(amount: Float) {
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager makes the cast throw.
        val transaction = (fragmentManager as FragmentManager).beginTransaction()
        transaction.add(this, javaClass::getSimpleName.toString())
        transaction.commitAllowingStateLoss()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
