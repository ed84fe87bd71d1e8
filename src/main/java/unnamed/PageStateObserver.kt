package unnamed

import androidx.lifecycle.Observer

// Runs the next step of the guide whenever the observed value changes
class PageStateObserver(@JvmField val guideStep: GuideGateStep) : Observer<String?> {
    override fun onChanged(o: String?) {
        guideStep.getNextStep()?.execute()
    }
}
