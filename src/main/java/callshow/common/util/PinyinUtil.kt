package callshow.common.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** Spells names in pinyin so that contacts sort and group by letter. */
object PinyinUtil {

    /** The index of names that start with no letter. */
    const val OTHER = "#"

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** Chinese characters become their pinyin in capitals; other characters stay as they are. */
    @JvmStatic
    fun toPinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        for (c in text) {
            val spellings = try {
                PinyinHelper.toHanyuPinyinStringArray(c, format)
            } catch (e: Exception) {
                null
            }
            if (spellings.isNullOrEmpty()) sb.append(c) else sb.append(spellings[0])
        }
        return sb.toString()
    }

    /** The capital letter a pinyin starts with, or [OTHER]. */
    @JvmStatic
    fun getFirstLetter(pinyin: String?): String {
        val first = pinyin?.trim()?.firstOrNull()?.uppercaseChar() ?: return OTHER
        return if (first in 'A'..'Z') first.toString() else OTHER
    }
}
