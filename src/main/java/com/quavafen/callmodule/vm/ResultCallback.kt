/*
 * Adapts a Boolean lambda to ResultListener, forwarding only the success flag and ignoring both
 * contact lists.
 */
package com.quavafen.callmodule.vm

import unnamed.ResultListener

class ResultCallback(private val callback: (Boolean) -> Unit) : ResultListener {
    override fun onResult(success: Boolean,
                          myList: MutableList<out MyContact>?,
                          addList: MutableList<out MyContact>?) {
        callback(success)
    }
}
