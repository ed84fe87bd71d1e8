/*
 * Suspend step for ThemeShowViewModel that downloads the current theme's video through the
 * repository and collects the result with AlbumVideoSaveCollector, which also receives the
 * activity.
 */
package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import unnamed.FilePaths

internal suspend fun downloadVideoInAlbumAction(model: ThemeShowViewModel,
                                                activity: FragmentActivity) {
    // With no theme, failure is reported through downloadLiveData and a toast.
    if (model.currentTheme == null) {
        model.downloadLiveData.postValue(false)
        ToastUtils.showShort(StringDecoder.decode(""));
        return
    }
    // Non-video themes return without posting any result.
    if(!model.currentTheme.isVideo()){
        return
    }
    // With an empty contactList the target is the download path, otherwise the cache path, both
    // keyed by theme id.
    model.repository.downThemeVideo(model.currentTheme.videoUrl, if (model.contactList.isEmpty()) FilePaths.instance.getDownloadFilePath(model.currentTheme.id) else FilePaths.instance.getCacheFilePath(model.currentTheme.id)).collect(AlbumVideoSaveCollector(model, activity))
}
