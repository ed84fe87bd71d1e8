package testsupport

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import org.robolectric.util.ReflectionHelpers

/**
 * ARouter starts once per process and keeps the Application and the tables of its first start,
 * which a test of another Application (or none) may have made: this starts it again on this test's
 * Application, with the tables the app's start registered.
 */
object Routes {
    fun restart() {
        ReflectionHelpers.setStaticField(ARouter::class.java, "hasInit", false)
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false)
        ARouter.init(Utils.getApp())
    }
}
