/*
 * Refreshes the fragment's detail view on every emitted value, then shows a long toast only when
 * that value is true.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder

class BooleanToastObserver(val fragment: BaseFakeVideoDetailFragment<*>) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val shown = it as Boolean?
        fragment.refreshDetail()
        if (shown!!) {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }
}
