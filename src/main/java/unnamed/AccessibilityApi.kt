package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The WeChat call show as the wxshow module provides it (route /wxshow/provider). */
interface AccessibilityApi : IProvider {

    /** Whether the WeChat show's accessibility service is on. */
    fun isServiceEnabled(context: Context): Boolean

    fun openAccessibilitySettings(context: Activity)

    /**
     * Hands the WeChat show the video at [fromPath] and starts its service; false when the service
     * must first be turned on: the fix tool opens and answers [requestCode].
     */
    fun launchFixTool(activity: Activity?, requestCode: Int, fromPath: String): Boolean
}
