package com.quavafen.callmodule.data.model

/** A video of the device's album (MediaStore), as the album picker lists it. */
class VideoInfo {
    var id: Int = 0
    var title: String? = null
    var path: String? = null
    var size: Long = 0L
    var duration: Long = 0L
}
