package callshow.common.util

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionMediator

/** Requests the storage permission that saving themes and ringtones needs. */
object PermissionManger {

    private fun storagePermissions(): List<String> = if (Build.VERSION.SDK_INT >= 33) {
        listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
    } else {
        listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Exactly one callback runs: [onGranted] when all are granted, [onNeverAskAgain] when the user
     * refused for good, else [onDenied].
     */
    @JvmStatic
    fun requestStoragePermission(
        activity: FragmentActivity,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onNeverAskAgain: () -> Unit
    ) {
        var refusedForGood = false
        PermissionMediator(activity)
            .permissions(storagePermissions())
            .onForwardToSettings { _, _ -> refusedForGood = true }
            .request { allGranted, _, _ ->
                when {
                    allGranted -> onGranted()
                    refusedForGood -> onNeverAskAgain()
                    else -> onDenied()
                }
            }
    }
}
