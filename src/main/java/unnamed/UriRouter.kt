/*
 * Opens a route from a URI string through ARouter. A null or empty string is ignored, and any
 * exception thrown while building or navigating is printed and swallowed, so callers never see a
 * failure.
 */
package unnamed

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

/**
 * @Description 跳转工具类
 */
object UriRouter {

    @JvmStatic
    fun openUri(uriString: String?, context: Context?) {
        if (uriString.isNullOrEmpty()) return
        try {
            ARouter.getInstance()
                    .build(Uri.parse(uriString))
                    .navigation(context, object : NavCallback() {
                        override fun onLost(postcard: Postcard) {
                            super.onLost(postcard)
                        }

                        override fun onArrival(postcard: Postcard) {
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
