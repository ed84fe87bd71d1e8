/*
 * Wraps a lambda as an Observer, so each value delivered to onChanged is forwarded unchanged to
 * the callback.
 */
package com.obraren.tool.base.live

import androidx.lifecycle.Observer

class FunctionObserver(val callback:(liveData:Any?) -> Unit): Observer<Any?> {

    override fun onChanged(liveData: Any?) {
        callback.invoke(liveData)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
