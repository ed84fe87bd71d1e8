/*
 * Holds read-only display data for one bottom tab: a title, an optional subtitle, icon resources,
 * a color, an optional Fragment and several index values. Every property is a val that keeps its
 * initializer value, because there is no constructor parameter or setter. Each new instance
 * therefore has empty strings, null, zero and a state of -2, and nothing in the class changes
 * them.
 */
package com.quavafen.callmodule.simple.view

import android.os.Build
import androidx.fragment.app.Fragment

class TabItem {

    val title: String = ""
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    /**
     * Nullable, unlike title, so a tab may have no subtitle; it starts as null.
     */
    val subtitle: String? = null
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    val iconResId: Int = 0
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    val name: String = ""
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    val index: Int = 0
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    val description: String = ""
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    val selectedIconResId: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    val normalColor: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Nullable and set to null, with no constructor parameter or setter, so callers reading it get
     * null and must handle that.
     */
    val fragment: Fragment? = null
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    val position: Int = 0
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    /**
     * Starts at -2 rather than 0, which sets it apart from the other Int properties.
     */
    val state: Int = -2
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
}
