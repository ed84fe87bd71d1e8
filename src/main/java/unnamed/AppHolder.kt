package unnamed

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The running application, for code that has no context at hand (blankj's Utils holds it).
 */
object AppHolder {

    @JvmStatic
    val application: Application
        @JvmName("application") get() = Utils.getApp()

    @JvmStatic
    fun getApplication(): Application = Utils.getApp()

    @JvmStatic
    fun getContext(): Context = Utils.getApp()
}

/* The same holder, under the name the permission dialogs use. */
typealias ContextProvider = AppHolder
