package callshow.common.function.ab

/**
 * Stand-in for the app's A/B test service. The groups are assigned by the app's backend, whose A/B
 * endpoint these files don't name, so every test answers its control group, "". Each answer
 * reaches the callback as (test number, group).
 */
object CommonABTestManager {

    const val CONTROL_GROUP = ""

    @JvmStatic
    fun getTestValue(testId: Int, callback: (Int, String?) -> Unit) = callback(testId, CONTROL_GROUP)

    @JvmStatic
    fun fetchConfig(testId: Int, callback: (Int, String?) -> Unit) = getTestValue(testId, callback)

    @JvmStatic
    fun fetchAbTest(testId: Int, callback: (Int, String?) -> Unit) = getTestValue(testId, callback)

    @JvmStatic
    fun fetchABTest(testId: Int, callback: (Int, String?) -> Unit) = getTestValue(testId, callback)

    /** Asks the service again for the groups; with no service there is nothing to refresh. */
    @JvmStatic
    fun refreshConfig() {
    }
}
