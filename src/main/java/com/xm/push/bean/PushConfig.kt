package com.xm.push.bean

/**
 * One push: its id, its name (reported when it is tapped), the style of its view (the layout's
 * height ends the name, e.g. "image_104"), its image and the route of the page that its tap opens.
 */
data class PushConfig(
    val id: Int,
    val name: String,
    val style: String?,
    val imageUrl: String?,
    val jumpPath: String
)
