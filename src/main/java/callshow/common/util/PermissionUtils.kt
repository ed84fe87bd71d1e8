package callshow.common.util

import android.content.Context
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.blankj.utilcode.util.PermissionUtils as SystemPermissions

/** Asks for one runtime permission and tells the callback how it went. */
object PermissionUtils {

    @JvmStatic
    fun request(context: Context, permission: String, callback: PermissionUtil.Callback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted()
            return
        }
        SystemPermissions.permission(permission).callback(object : SystemPermissions.SimpleCallback {
            override fun onGranted() = callback.onGranted()
            override fun onDenied() = callback.onDenied()
        }).request()
    }
}
