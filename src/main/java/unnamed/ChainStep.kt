package unnamed

/** One step of the guide's chain: it does its part, then hands on to the next step, if any. */
abstract class ChainStep {

    private var next: ChainStep? = null

    fun setNext(step: ChainStep) {
        next = step
    }

    fun getNext(): ChainStep? = next

    fun getNextStep(): ChainStep? = next

    abstract fun execute()
}
