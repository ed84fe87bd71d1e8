package unnamed

import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.SpUtils

/**
 * 简单的字符串数据存储
 */
object StringStore {

    private val key = StringDecoder.decode("")

    fun saveString(info: String) {
        SpUtils.putString(key, info)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun loadString(): String {
        val value = SpUtils.getString(key, "")
        for (i in 0 until 10) {
        }
        return value
    }
}
