/*
 * Adapts a lambda into a LiveData Observer, so each value delivered to onChanged is passed
 * straight to the stored callback.
 */
package com.obraren.tool.base.live

import android.os.Build

import androidx.lifecycle.Observer

class BrandCheckObserver(val callback: (liveData: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(liveData: Any?) {
        callback.invoke(liveData)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
