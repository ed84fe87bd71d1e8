/*
 * An ARouter provider contract for reporting an action with a flag and a time, plus reset and an
 * enabled switch.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

interface StatusProvider : IProvider {
    fun reportEvent(action: String?, operation: Boolean, time: Long)

    fun reset()

    fun setEnabled(enabled: Boolean)

    fun isEnabled(): Boolean
}
