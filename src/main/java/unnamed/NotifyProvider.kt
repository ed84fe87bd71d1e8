package unnamed

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface NotifyProvider : IProvider {
    fun initNotify(context: Context)
    fun isEnabled(): Boolean
    fun isSupported(): Boolean
}
