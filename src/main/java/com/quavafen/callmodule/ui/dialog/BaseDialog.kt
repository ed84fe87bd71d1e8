/*
 * Base DialogFragment that inflates a subclass's layout without a title bar, passes the root view
 * to init and routes clicks on registered views to the abstract onClick(id). Subclasses register
 * views with setOnClickListener(id), usually from init; the fragment itself is the listener and
 * forwards each click to onClick(Int) before reporting it to the SensorsData click tracker.
 * show(tag) adds the fragment through the activity held in a weak reference, so it does nothing
 * when the no-argument constructor was used or the activity is gone. The lifecycle overrides call
 * super and then report the event to FragmentTrackHelper.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import java.lang.ref.WeakReference

@Deprecated("Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {

    /**
     * Null after the no-argument constructor, which is also the one the fragment manager uses when
     * it recreates the fragment, so show(tag) then does nothing.
     */
    private var mActivity: WeakReference<FragmentActivity>? = null
    /**
     * Set through setOnActionListener and visible to subclasses; this class never calls it.
     */
    protected var mOnActionListener: OnActionListener? = null

    interface OnActionListener {
        fun onPositive()
        fun onNegative()
    }

    constructor() :super(){

    }

    constructor(activity: FragmentActivity?) {
        mActivity = WeakReference(activity)
    }

    /**
     * Uses the runtime class name, so each subclass gets its own tag, for example "FooDialog" for
     * a subclass FooDialog.
     */
    val customTag: String
        get() = javaClass.simpleName

    abstract val layoutId: Int

    abstract fun init(view: View?)

    abstract fun onClick(@IdRes id: Int)

    /**
     * Find view by id from view
     *
     * @param id id
     * @param <T> view subclass
     * @return view be found
     */
    fun <T : View> findViewById(@IdRes id: Int): T? {
        // Returns null when the fragment has no view yet or any more, instead of letting
        // requireView throw.
        return if (view == null) null else requireView().findViewById(id)
    }

    fun setOnClickListener(@IdRes id: Int) {
        // Does nothing for an id missing from the layout or when the view does not exist yet.
        val view = findViewById<View>(id) ?: return
        view.setOnClickListener(this)
    }

    fun setSize(width: Int, height: Int) {
        if (dialog == null) {
            return
        }
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        // Unlike setSize and setDimAmount, the dialog is not checked for null here, so this must
        // only be called once the fragment's dialog exists.
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun setDimAmount(amount: Float) {
        if (dialog == null) {
            return
        }
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    fun show(tag: String?) {
        if (mActivity?.get() != null) {
            val manager = mActivity!!.get()!!.supportFragmentManager
            val transaction = manager.beginTransaction()
            // commitAllowingStateLoss lets this run after the activity saved its state; the added
            // fragment is then lost if that state is restored.
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun dismiss() {
        if (mActivity != null) {
            // Clearing the weak reference makes any later show(tag) on this instance a no-op.
            mActivity!!.clear()
        }
        // Dismissing with state loss allowed avoids the exception a plain dismiss throws after the
        // state has been saved.
        dismissAllowingStateLoss()
    }

    fun setOnActionListener(listener: OnActionListener?) {
        mOnActionListener = listener
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The subclass handler runs before the click is reported.
        onClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before the dialog gets its content view, which
        // happens after onCreateView returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // For a fragment added by show(tag) there is no container, so the inflated root is
        // returned unattached.
        return inflater.inflate(layoutId, container)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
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
