package com.quavafen.callshow.main

import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.SpUtils

object LastAdPrefs {
    private val key: String = StringDecoder.decode("")

    fun getStoredValue(): String {
        val returnObject = SpUtils.getString(key, "")
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) println("code to eat roast chicken")

        return returnObject
    }

    fun storeValue(code: String) {
        if (code == StringDecoder.decode("")) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        SpUtils.putString(key, code)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
