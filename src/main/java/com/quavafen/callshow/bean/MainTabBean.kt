package com.quavafen.callshow.bean

import androidx.annotation.DrawableRes

/**
 * One tab of the main screen: its title, its icons when selected and not, the ARouter path of its
 * page, whether it is the big centre tab and whether it carries a red point until first opened.
 */
data class MainTabBean(
    val title: String?,
    @DrawableRes val iconSelected: Int,
    @DrawableRes val iconUnSelect: Int,
    val url: String?,
    val isCenter: Boolean = false,
    val isShowRedPoint: Boolean = false
)
