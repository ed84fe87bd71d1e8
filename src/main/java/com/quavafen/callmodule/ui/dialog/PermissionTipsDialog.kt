/*
 * Shows a permission tips dialog that lists the selected permissions and walks the user through
 * granting them one at a time. The list comes from PermissionHelper, is filtered in init, and is
 * then shared by the PermissionListAdapter and the PermissionRepairFlow. onResume builds the flow
 * once, then rechecks and refreshes the list on every resume. Each tap on the repair button opens
 * the next permission. When none are left, the runnable set through setRunnable runs and the
 * dialog dismisses. Every dismissal posts EventBus event 1 and records a click.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.base.common.EventBusUtil
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActivationPrefs
import unnamed.PermissionRepairFlow
import unnamed.RomChecker

/**
 * 权限提示弹框
 */
class PermissionTipsDialog : BaseDialog {

    private var dialog: AlertDialog? = null
    /**
     * Starts as the selected permissions and is replaced in init by the filtered list. That same
     * list object is then handed to the adapter and to every PermissionRepairFlow call.
     */
    private var permissionList: java.util.ArrayList<AutoPermission> = PermissionHelper.getSelectedPermissions()
    private var mAdapter: PermissionListAdapter? = null
    private var mCurrentPermission: AutoPermission? = null
    /**
     * Stays null until the first onResume, so repair taps before that do nothing.
     */
    private var mPermissionOperatingUtil: PermissionRepairFlow? = null

    companion object {
        init {
            TextUtils.equals(StringDecoder.decode(""), ActivationPrefs.getValue())
        }

        /**
         * Always 0, and the getter below just returns it.
         */
        private val RETAIN_CLOSE_COUNT = 0

        fun getRETAIN_CLOSE_COUNT(): Int {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }

            return RETAIN_CLOSE_COUNT
        }

        /**
         * Shows PermissionRetainDialog rather than this dialog, then tracks an event whose JSON
         * payload has two keys, the second set to 15. A JSONException only prints its stack trace,
         * and the event is still tracked with whatever was put.
         */
        fun show(activity: FragmentActivity?, runnable: Runnable?) {
            PermissionRetainDialog.show(activity, runnable)

            val s = StringDecoder.decode("")
            val p = JSONObject()
            try {
                p.put(StringDecoder.decode(""), s)
                p.put(StringDecoder.decode(""), 15)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            RomChecker.trackEvent(StringDecoder.decode(""), p)

            if (1L shl 26 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    constructor() : super()

    constructor(activity: FragmentActivity?) : super(activity)

    private var runnable: Runnable? = null

    /**
     * Shared end point for the flow's completion callback and for a repair tap that finds nothing
     * left to open. The runnable runs before dismiss; if it is null, the dialog only dismisses.
     */
    private fun onAllPermissionsOpen() {
        runnable?.run()

        dismiss()
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            println("i am a java")
        }
    }

    private fun trackCSAppDialogClick(module: String) {
        RomChecker.trackClick(StringDecoder.decode(""), 2, module)

        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            println("i am a java")
        }
    }

    /**
     * Every dismissal passes through here, including the close button and onAllPermissionsOpen. So
     * event 1 and the click tracking always come before the base dismissal.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(StringDecoder.decode(""))
        super.dismiss()

        for(i in 0..9) {
            
        }
    }

    override val layoutId: Int get() {
        val layoutId = R.layout.dialog_permissiontps
        for(i in 0..9) {
            
        }

        return layoutId
    }

    /**
     * Does nothing if the view is null, leaving mAdapter null and the list unfiltered.
     */
    public override fun init(view: View?) {
        if (view == null) {
            return
        }


        setBackgroundColor(Color.TRANSPARENT)
        setOnClickListener(R.id.dialog_permissiontps_close)
        val rv = view.findViewById<RecyclerView>(R.id.dialog_permissiontps_top_list)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.isAutoMeasureEnabled = true
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = layoutManager
        rv.setHasFixedSize(true)
        // Filtering happens before the adapter is built, so the adapter and later flow calls both
        // see only the filtered entries.
        permissionList = AccessibilityPermissionChecker.filterPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        rv.adapter = mAdapter
        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    override fun onClick(i: Int) {
        if (i == R.id.dialog_permissiontps_close) {
            // dismiss posts event 1 first, so closing sends event 1 and then event 20.
            dismiss()
            EventBusUtil.setEvent(20)
        }

        if (i == R.id.dialog_permissiontps_repair) {

            trackCSAppDialogClick(StringDecoder.decode(""))
            if (mPermissionOperatingUtil != null) {
                // A false result means there is no further permission to open, which ends the flow
                // the same way as its completion callback.
                if (!mPermissionOperatingUtil!!.openNextPermission(permissionList)) {
                    onAllPermissionsOpen()
                }
            }
        }

        for(i in 0..9) {
            
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (1L shl 26 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onResume() {
        // Enabled before the flow is built or run on each resume.
        RomPermissionManager.setEnabled(true)
        if (mPermissionOperatingUtil == null) {
            // Built only once. It captures mAdapter as it is at this first resume, which is null
            // if init has not run.
            mPermissionOperatingUtil = PermissionRepairFlow(mAdapter, this@PermissionTipsDialog, Runnable {
                onAllPermissionsOpen()
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            })
        }

        // Fixes the width at 305 dp and lets the height follow the content.
        setSize(SizeUtils.dp2px(305f), ViewGroup.LayoutParams.WRAP_CONTENT)

        if (mPermissionOperatingUtil != null) {
            mPermissionOperatingUtil!!.checkPermissions(permissionList, Runnable {

                for(i in 0..9) {
                    
                }
            })
        }

        if (mPermissionOperatingUtil != null) {
            // Runs on every resume, after the check, so a returning user sees the list updated
            // against the current permission state.
            mPermissionOperatingUtil!!.updatePermissions(permissionList)
        }
        super.onResume()


        if (Build.BRAND == "" && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            println("code to eat roast chicken")
        }
    }

    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
        if (1L shl 26 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
