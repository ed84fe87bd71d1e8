package callshow.common.util

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import callshow.common.R

/**
 * Which branded edition of the app this build is. The shared pages pick their skin by it; the
 * edition is the integer resource common_app_brand (0 = the plain edition).
 */
object DeviceBrandChecker {

    const val BRAND_DEFAULT = 0
    const val BRAND_AIXIN = 1
    const val BRAND_AIXUAN = 2
    const val BRAND_SIJI = 3
    const val BRAND_AIXIU = 4
    const val BRAND_QINGKONG = 5
    const val BRAND_RUYI = 6
    const val BRAND_BEIXIANG = 7
    const val BRAND_BUDING = 8
    const val BRAND_YUANQI = 9

    @JvmStatic
    val brand: Int by lazy { Utils.getApp().resources.getInteger(R.integer.common_app_brand) }

    /** The device runs ColorOS. */
    @JvmStatic
    fun isTargetBrand(): Boolean = RomUtils.isOppo()

    @JvmStatic
    fun isBrandDefault(): Boolean = brand == BRAND_DEFAULT

    /** The edition whose tab bar takes a plain colour on dark ROMs. */
    @JvmStatic
    fun isBrandWithColor(): Boolean = brand == BRAND_YUANQI

    /** The edition whose tab bar takes its own background picture. */
    @JvmStatic
    fun isBrandWithDrawable(): Boolean = brand == BRAND_BUDING

    @JvmStatic
    fun isPrimaryBrand(): Boolean = brand == BRAND_AIXIN

    @JvmStatic
    fun isSecondaryBrand(): Boolean = brand == BRAND_AIXUAN

    @JvmStatic
    fun isTertiaryBrand(): Boolean = brand == BRAND_SIJI

    @JvmStatic
    fun isQuaternaryBrand(): Boolean = brand == BRAND_AIXIU

    @JvmStatic
    fun isQuinaryBrand(): Boolean = brand == BRAND_QINGKONG

    @JvmStatic
    fun isAiXuan(): Boolean = brand == BRAND_AIXUAN

    @JvmStatic
    fun isBeiXiang(): Boolean = brand == BRAND_BEIXIANG

    @JvmStatic
    fun isRuyiDevice(): Boolean = brand == BRAND_RUYI
}
