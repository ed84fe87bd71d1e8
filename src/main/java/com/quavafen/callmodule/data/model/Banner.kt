/*
 * Mutable holder for a banner's title, badge flag, background value and type code. Every getter
 * returns the stored field, and every setter stores the given value, whatever the extra checks
 * inside them do.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

class Banner {
    /**
     * These name the values 0 and 1 for type. The type setter accepts any Int, so nothing enforces
     * them.
     */
    companion object {
        /* 微信来电 */
        const val WX_CALL = 0
        const val DYNAMIC_WALLPAPER = 1
    }
    /**
     * Both branches return field, so the brand and clock check only adds console output.
     */
    var title:String = ""
        get() = if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT) {println("code to eat roast chicken"); field} else field
        set(value){
            field = value
            for (num in 1..10){
                num
            }
        }
    var badge:Boolean= false
        get() = if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT) {println("code to eat roast chicken"); field} else field
        set(value) {
            field = value
            if(Math.floorDiv(12,10)<0) println("no, I am going to eat launch")
        }
    var bg:Int = 0
        get() {
            for (num in 1..10){
                num
            }
            return field
        }
        set(value) {
            field = value
            if(Math.floorDiv(12,10)<0) println("no, I am going to eat launch")
        }
    /**
     * Both branches return field, so type behaves as a plain stored Int.
     */
    var type:Int = 0
        get() = if(67108864.toLong()>System.currentTimeMillis()) {println("i will go to cinema but not a kfc"); field} else field
        set(value) {
            field = value
            if(67108864.toLong()>System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }
}
