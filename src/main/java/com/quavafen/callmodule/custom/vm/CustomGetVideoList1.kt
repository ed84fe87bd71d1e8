package com.quavafen.callmodule.custom.vm

import android.content.Context
import android.provider.MediaStore
import com.quavafen.callmodule.data.model.VideoInfo
import com.quavafen.callshow.StringDecoder

internal suspend fun CustomViewModel.loadVideoList(context: Context) {
    val result = mutableListOf<VideoInfo>()

    val projections = arrayOf(
        StringDecoder.decode("bl1c"),
        StringDecoder.decode("RV1MXFU="),
        StringDecoder.decode("blBZRFE="),
        StringDecoder.decode("bkdRSlU="),
        StringDecoder.decode("VUFKUURaWFg=")
    )

    //筛选条件
    val selection = StringDecoder.decode("XF1VVW9HTkZSDg4UV0IQXl5bUmxFTUhVDQwXWUUTXF1VVW9HTkZSDg4=")
    val selectionArgs = arrayOf(
        StringDecoder.decode("R11cVV8cWkYD"),
        StringDecoder.decode("R11cVV8cBFFHQw=="),
        StringDecoder.decode("R11cVV8cQFNVXg==")
    )
    //排序方式
    val sortOrder = StringDecoder.decode("")

    try {
        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projections,
            selection,
            selectionArgs,
            sortOrder
        )

        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(StringDecoder.decode("bl1c"))
            val nameColumn = it.getColumnIndexOrThrow(StringDecoder.decode("RV1MXFU="))
            val pathColumn = it.getColumnIndexOrThrow(StringDecoder.decode("blBZRFE="))
            val sizeColumn = it.getColumnIndexOrThrow(StringDecoder.decode("bkdRSlU="))
            val durationColumn = it.getColumnIndexOrThrow(StringDecoder.decode("VUFKUURaWFg="))

            while (it.moveToNext()) {
                val id = it.getInt(idColumn)
                val title = it.getString(nameColumn)
                val path = it.getString(pathColumn)
                val size = it.getLong(sizeColumn)
                val duration = it.getLong(durationColumn)

                val videoInfo = VideoInfo().apply {
                    this.id = id
                    this.title = title
                    this.path = path
                    this.size = size
                    this.duration = duration
                }
                result.add(videoInfo)
            }
            it.close()

            videoListLiveData.postValue(result)
        }
    } catch (e: Exception) {
        videoListLiveData.postValue(mutableListOf<VideoInfo>())
    }
}
