package unnamed

import androidx.lifecycle.Observer

// Runs the next step of the task whenever the observed value changes
class CinemaStateObserver(@JvmField val state: GuideCheckTask) : Observer<String?> {
    override fun onChanged(s: String?) {
        state.getNextStep()?.execute()
    }
}
