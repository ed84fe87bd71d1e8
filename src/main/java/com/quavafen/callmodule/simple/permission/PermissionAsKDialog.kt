/*
 * Walks through a list of runtime permissions one at a time in a full-screen dialog, showing an
 * HTML explanation for each permission before asking for it. onActivityCreated reads the pending
 * list and the outer callback from PermissionHelper and starts the chain. requestPermission asks
 * through PermissionMediator and reports to requestCallback, which shows the next explanation and
 * requests the next permission until the list runs out. permissionIndex is the shared cursor, and
 * retryEnabled remembers whether any step was denied so one final result goes to finishCallback.
 */
package com.quavafen.callmodule.simple.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker
import unnamed.RomChecker

/**
 * 逐个申请权限，并在申请时展示对应说明的对话框
 */
class PermissionAsKDialog : DialogFragment() {


    // 权限优先级请求列表
    private lateinit var permissions: List<String>

    /**
     * Drives the chain: every PermissionMediator result lands here and decides whether to request
     * the next permission or finish.
     */
    private lateinit var requestCallback: PermissionHelper.PermissionCallback

    /**
     * Receives the single overall result, taken from PermissionHelper.callback or, when that is
     * null, a fallback that only dismisses.
     */
    private lateinit var finishCallback: PermissionHelper.PermissionCallback

    /**
     * Cursor into permissions, post-incremented as each request is issued, so while a request is
     * in flight it points one past it; after requesting permissions[0] it is 1.
     */
    private var permissionIndex: Int = 0

    private lateinit var toastView: TextView

    /**
     * Starts true and turns false on the first denial and is never reset, so one denial makes the
     * final outcome denied even if later permissions are granted.
     */
    private var retryEnabled = true

    /**
     * Explanation text per permission, rendered as legacy-mode HTML; a permission with no entry
     * shows empty text.
     */
    private val messageMap: Map<String, String> = mutableMapOf(
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
    ).apply {
        // Two more entries are added only from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

    /**
     * A permission counts as permanently denied only when it is not granted, the system offers no
     * rationale, and EventTracker.hasTracked is true for the same key that requestPermission
     * passes to EventTracker.track. Below API 23 the answer is always false.
     */
    private fun isPermanentlyDenied(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            false
        } else {
            val context: Context = requireContext()
            val checkSelfPermission = ContextCompat.checkSelfPermission(
                context,
                permissions[permissionIndex]
            )
            val permanent: Boolean
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                val activity: Activity = requireActivity()
                permanent =
                    !activity.shouldShowRequestPermissionRationale(permissions[permissionIndex])
                            && EventTracker.hasTracked(permissions[permissionIndex], false)
            } else {
                permanent = false
            }
            permanent
        }
    }

    private fun requestPermission(permission: String) {
        val pb = PermissionMediator(this)

        val pList: MutableList<String> = mutableListOf()

        pList.add(permission)
        // Some permissions are requested together with companion permissions in one call, so
        // allGranted covers the whole group.
        if (permission == StringDecoder.decode("")) {
            pList.add(StringDecoder.decode(""))
        }
        if (permission == StringDecoder.decode("")) {
            pList.add(StringDecoder.decode(""))
            pList.add(StringDecoder.decode(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pList.add(StringDecoder.decode(""))
            }
        }
        val permissionsArray: Array<String> = pList.toTypedArray()
        pb.permissions(ArrayList(permissionsArray.toMutableList()))
            .request { allGranted: Boolean, _: List<String>?, deniedList: List<String>? ->
                if (allGranted) {
                    requestCallback.grated()
                } else {

                    // The cursor was advanced when this request was issued, so index - 1 is the
                    // permission just asked for.
                    val deniedPermission = permissions[permissionIndex - 1]
                    // A denial with no rationale to show is recorded through EventTracker under
                    // that permission's key, which isPermanentlyDenied queries later.
                    if(!shouldShowRequestPermissionRationale(deniedPermission)) {
                        EventTracker.track(deniedPermission, true)
                    }

                    requestCallback.denied()
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        toastView = requireView().findViewById(R.id.tv_permission_toast)

        // The list and callback are read once here, so PermissionHelper must hold them before the
        // dialog is shown.
        permissions = PermissionHelper.pendingPermissions

        finishCallback =
            PermissionHelper.callback
                ?: object : PermissionHelper.PermissionCallback {
                    override fun denied() {
                        dismissAllowingStateLoss()
                    }

                    override fun forceDenied() {
                        RomChecker.handleForceDenied(this)

                        dismissAllowingStateLoss()
                    }

                    override fun grated() {
                        dismissAllowingStateLoss()
                    }
                }

        requestCallback = object : PermissionHelper.PermissionCallback {
            override fun denied() {
                // Remaining permissions are still requested after a denial; the flag only changes
                // the final report.
                retryEnabled = false

                if (permissions.size > permissionIndex) {
                    toastView.setText(
                        (messageMap[permissions[permissionIndex]] ?: "")
                            .let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) })
                    // Shows the upcoming permission's text, then requests it and advances the
                    // cursor. With list [A, B] and A denied, index is 1, so B is requested and
                    // index becomes 2; B's result then finds 2 > 2 false and finishes.
                    requestPermission(permissions[permissionIndex++])
                } else {
                    // Here the dialog is dismissed before the outer callback runs, the reverse of
                    // the grant path.
                    dismissAllowingStateLoss()

                    finishCallback.denied()
                }

            }

            override fun forceDenied() {
                RomChecker.handleForceDenied(this)
            }

            override fun grated() {
                if (permissions.size > permissionIndex) {
                    toastView.setText(
                        (messageMap[permissions[permissionIndex]] ?: "")
                            .let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) })
                    requestPermission(permissions[permissionIndex++])
                } else {
                    // A denied then B granted ends here with retryEnabled false, so the outer
                    // callback gets denied().
                    if (retryEnabled) {
                        finishCallback.grated()
                    } else finishCallback.denied()

                    dismissAllowingStateLoss()
                }
            }
        }

        // An empty list is reported as granted at once.
        if (permissionIndex >= permissions.size) {
            finishCallback.grated()
            dismissAllowingStateLoss()
            return
        }

        toastView.setText(
            (messageMap[permissions[permissionIndex]] ?: "").let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        )
        // Only the first permission is checked for permanent denial; later ones go straight to
        // requestPermission from the callbacks.
        if (isPermanentlyDenied()) {
            dismissAllowingStateLoss()

            finishCallback.forceDenied()
        } else {
            requestPermission(permissions[permissionIndex++])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen style with no title bar.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain tv_permission_toast, which onActivityCreated looks up.
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // These lifecycle overrides call super first and then forward the event to
        // FragmentTrackHelper.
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
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    fun showIn(activity: FragmentActivity) {
        try {
            activity.supportFragmentManager.beginTransaction().apply {
                // Tagged with the class's simple name; the synchronous commit starts the lifecycle
                // at once and is allowed even after state is saved.
                add(this@PermissionAsKDialog, this@PermissionAsKDialog.javaClass.simpleName)
                commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed, so the caller is not told the dialog did not
            // start.
            e.printStackTrace()
        }
    }
}
