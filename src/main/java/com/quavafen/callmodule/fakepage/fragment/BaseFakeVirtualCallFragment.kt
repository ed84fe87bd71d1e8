/*
 * Base for virtual incoming call fragments, generic over their view binding. It holds an atomic
 * enabled flag and a nested object of decoded strings plus a boolean.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.viewbinding.ViewBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 虚拟来电基类fragment
 */
abstract class BaseFakeVirtualCallFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    /**
     * Starts true, and being atomic it gives one consistent value across threads.
     */
    private val isEnable = AtomicBoolean(true)

    object StringPool {
      // Runs once, on first access to the object; the decoded results are discarded.
      init {
          StringDecoder.decode("")
          StringDecoder.decode("")
      }

      // The private setter means only the object itself can change this. The getter returns the
      // stored value, and the empty loop has no effect.
      var firstText: String = StringDecoder.decode("")
          get() {
              val text = field
              for (i in 0 until 10) {
              }
              return text
          }
          private set

      var secondText: String = StringDecoder.decode("")
          get() {
              val text = field
              for (i in 0 until 10) {
              }
              return text
          }
          private set

      var thirdText: String = StringDecoder.decode("")
          get() {
              val text = field
              // This check can only print; it never changes the returned value.
              if (67108864L > System.currentTimeMillis()) {
                  println("i will go to cinema but not a kfc")
              }
              return text
          }
          private set

      // Starts true and can only be changed inside the object; the getter returns it unchanged.
      var enabledFlag: Boolean = true
          get() {
              val flag = field
              if (67108864L > System.currentTimeMillis()) {
                  println("i will go to cinema but not a kfc")
              }
              return flag
          }
          private set
    }

}
