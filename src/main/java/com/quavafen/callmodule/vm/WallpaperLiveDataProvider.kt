/*
 * Supplies a new, empty Boolean MutableLiveData every time it is invoked.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

internal object WallpaperLiveDataProvider : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
