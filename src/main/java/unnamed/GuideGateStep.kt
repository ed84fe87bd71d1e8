package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** The chain's gate: the guide goes on only while its page is in front, at once or when it comes back. */
class GuideGateStep(private val owner: LifecycleOwner) : ChainStep() {

    override fun execute() {
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            getNext()?.execute()
            return
        }
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    owner.lifecycle.removeObserver(this)
                    getNext()?.execute()
                }
            }
        })
    }
}
