package com.norvarix.wxshow.bean

import androidx.annotation.Keep

/** A wallpaper category as the backend lists it; [isSelect] marks the tab shown. */
@Keep
data class WallPaperCategoryBean(
    var id: Int = 0,
    var name: String = "",
    var type: Int = 0,
    var isSelect: Boolean = false
)
