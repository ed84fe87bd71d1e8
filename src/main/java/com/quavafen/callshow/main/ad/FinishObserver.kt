/*
 * Finishes the given activity whenever the observed value changes, including to null.
 */
package com.quavafen.callshow.main.ad

import androidx.lifecycle.Observer

class FinishObserver(private val activity: BackPressFlowAdActivity) : Observer<Int?> {

    override fun onChanged(t: Int?) {
        activity.finish()
    }
}
