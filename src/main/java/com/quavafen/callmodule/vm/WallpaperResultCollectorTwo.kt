/*
 * Posts to model.getSetWallpaperLiveData() whether a file was emitted: a non-null File posts true
 * and null posts false, without reading the file itself.
 */
package com.quavafen.callmodule.vm

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class WallpaperResultCollectorTwo(
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            model.getSetWallpaperLiveData().postValue(true)
        } else {
            model.getSetWallpaperLiveData().postValue(false)
        }

    }
}
