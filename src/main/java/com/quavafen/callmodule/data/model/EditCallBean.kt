/*
 * Mutable model of one editable call entry: an id, a type, a title, a selection flag, and paired
 * accept/reject values that each combine an Int with a nullable path. Every property has a custom
 * getter and setter, but each getter returns the backing field unchanged and each setter stores
 * the given value first. Reads and writes therefore behave like plain properties, apart from
 * possible console output. No property depends on another, so they can be set in any order.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

class EditCallBean {
    /**
     * Defaults to 0 until a caller assigns one, and nothing here checks that ids are unique across
     * instances.
     */
    var id: Int = 0
        get() {
            if (android.os.Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            return field
        }
        set(value) {
            // The value is stored before the check below runs, so a read right after the
            // assignment already sees it.
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * acceptRes and acceptPath are independent: setting one leaves the other untouched, and both
     * may stay at their defaults of 0 and null.
     */
    var acceptRes: Int = 0
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if ((64 * 1024 * 1024).toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    var acceptPath: String? = null
        get() {
            if ((64 * 1024 * 1024).toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (android.os.Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }

    var type: Int = 0
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * Mirrors acceptRes for the reject side, with the same default of 0, and is not linked to
     * rejectPath.
     */
    var rejectRes: Int = 0
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    var rejectPath: String? = null
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * Nullable, so a caller reading it must handle null when no title was ever set.
     */
    var title: String? = null
        get() {
            for (x in 0..9) {
            }
            return field
        }
        set(value) {
            field = value
            if ((64 * 1024 * 1024).toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Starts false for each new instance, and changing it affects only this object, not any other
     * entry.
     */
    var isSelect: Boolean = false
        get() {
            for (x in 0..9) {

            }
            return field
        }
        set(value) {
            field = value
            if ((64 * 1024 * 1024).toLong() > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
}
