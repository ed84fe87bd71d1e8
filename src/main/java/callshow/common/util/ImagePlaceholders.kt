package callshow.common.util

import callshow.common.R

/** The pictures shown while a cover loads, and the colours that stand behind covers. */
object ImagePlaceholders {

    private val COVER_COLORS = intArrayOf(
        0xFF3D5A80.toInt(), 0xFF98C1D9.toInt(), 0xFFEE6C4D.toInt(), 0xFF293241.toInt(), 0xFF8E7DBE.toInt()
    )

    /** For the large covers of the theme lists and details. */
    @JvmStatic
    fun defaultPlaceholder(): Int = R.drawable.common_placeholder_default

    /** For the small pictures of cards and selections. */
    @JvmStatic
    fun placeholder(): Int = R.drawable.common_placeholder

    /** The cover colour of the item at [index]; neighbours differ. */
    @JvmStatic
    fun coverColor(index: Int): Int = COVER_COLORS[Math.floorMod(index, COVER_COLORS.size)]
}
