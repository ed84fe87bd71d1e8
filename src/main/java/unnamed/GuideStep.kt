package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.guide.GuideManager

/** The chain's last step: the guide's unlock page opens, and counts as opened today. */
class GuideStep(private val activity: Activity) : ChainStep() {

    override fun execute() {
        if (activity.isFinishing) {
            return
        }
        GuideState.markOpened()
        GuideManager.prefs.setCount(GuideManager.prefs.getCount() + 1)
        ARouter.getInstance().build("/guide/NewUserUnlockActivity").navigation(activity)
    }
}
