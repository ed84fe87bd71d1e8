/*
 * Returns the ViewModelStore of whatever owner the supplied producer yields, calling the producer
 * on each invocation rather than caching the owner.
 */
package com.quavafen.callmodule.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelStoreOf(ownerProducer: () -> ViewModelStoreOwner): ViewModelStore {
    val res = ownerProducer().viewModelStore

    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }

    for (i in 0..<10) {

    }
    return res
}
