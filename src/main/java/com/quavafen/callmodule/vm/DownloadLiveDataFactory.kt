/*
 * Singleton supplier that returns a new, empty MutableLiveData of nullable Boolean on every call.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

/**
 * 下载LiveData工厂
 */
internal object DownloadLiveDataFactory : () -> MutableLiveData<Boolean?> {
    override fun invoke(): MutableLiveData<Boolean?> {
        return MutableLiveData<Boolean?>()
    }
}
