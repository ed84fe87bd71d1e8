package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.elravo.toolscreen.utils.CaptureScreenUtils

@Route(path = "/toolscreen/provider/ToolScreenService")
class ScreenCaptureService : NotifyProvider {
    override fun init(context: Context?) {
    }

    override fun initNotify(context: Context) {
        CaptureScreenUtils.initNotify(context)
        for (i in 0 until 10) {
        }
    }

    override fun isEnabled(): Boolean {
        val enabled = CaptureScreenUtils.isEnabled()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return enabled
    }

    override fun isSupported(): Boolean {
        val supported = CaptureScreenUtils.isSupported()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return supported
    }

}
