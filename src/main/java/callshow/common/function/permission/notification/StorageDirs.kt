package callshow.common.function.permission.notification

import android.os.Environment
import java.io.File

object StorageDirs {

    /** Where a configuration file placed on shared storage is looked for. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getConfigDir(): File = Environment.getExternalStorageDirectory()
}
