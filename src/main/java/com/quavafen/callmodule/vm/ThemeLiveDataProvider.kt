/*
 * Supplies a new, empty MutableLiveData holding a ThemeData list each time it is invoked.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import com.quavafen.callmodule.data.model.ThemeData

// theme list live data
internal object ThemeLiveDataProvider : () -> MutableLiveData<List<ThemeData>> {
    override fun invoke() = MutableLiveData<List<ThemeData>>()
}
