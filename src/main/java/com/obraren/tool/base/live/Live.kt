package com.obraren.tool.base.live

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A LiveData whose value may be set from any thread: off the main thread it is posted to it.
 */
open class Live<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }
}
