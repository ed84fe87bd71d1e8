/*
 * Sets grid item spacing: outer padding at the list edges and half the gap on each inner side.
 */
package com.quavafen.callmodule.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callshow.StringDecoder

class ThemeListItemDecoration constructor(val padding: Int, val space: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Requires GridLayoutManager params; other params make the cast throw.
        val lp = view.layoutParams ?: throw NullPointerException(StringDecoder.decode(""))
        val spanIndex = (lp as GridLayoutManager.LayoutParams).spanIndex
        // With padding 16 and space 8 in two columns, the left item gets 16/4 and the right gets
        // 4/16. Any nonzero span is treated as the right edge.
        if (spanIndex == 0) {
            outRect.left = padding
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = padding
        }
        outRect.bottom = space
    }

}
