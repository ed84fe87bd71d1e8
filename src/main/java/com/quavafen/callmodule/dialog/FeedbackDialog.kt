/*
 * Shows a feedback dialog that lists FeedbackAdapter options in a two-column grid and logs the
 * checked ones as tracking events on submit. All setup happens in initView. It logs a show event
 * and hands the dialog to the two button listeners. It then installs a span lookup and a spacing
 * decoration, both driven by the adapter's view types, before attaching the adapter. On submit,
 * the dialog stays open with a toast when nothing is checked; otherwise it logs one event per
 * checked item and dismisses.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

/**
 * 反馈弹窗
 */
class FeedbackDialog : BaseFragmentDialog<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Created on first access with no synchronization, so it must only be touched from the main
     * thread; the span lookup and the submit handler share this one instance.
     */
    private val feedbackAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedbackAdapter()
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return DialogFeedbackBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackShow(StringDecoder.decode(""))

        (getBinding() as DialogFeedbackBinding).firstButton.setOnClickListener(FeedbackDismissListener(this))
        (getBinding() as DialogFeedbackBinding).secondButton.setOnClickListener(FeedbackLaunchListener(this))

        // The lookup below reads spanCount back, so changing the 2 here also changes the width of
        // full-row items.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 2 takes one column, every other type the full row
                return if (feedbackAdapter.getItemViewType(position) == 2) {
                    1
                } else {
                    layoutManager.spanCount
                }
            }
        }
        (getBinding() as DialogFeedbackBinding).recyclerView.layoutManager = layoutManager

        // Type 2 cells get spacing only on their inner side. With an offset of 18px, a left cell
        // (spanIndex 0) gets right 18 and a right cell gets left 18, giving a 36px gutter and no
        // outer margin. Types 2 and 3 also get a 36px bottom gap; other types get none.
        val offset = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
        (getBinding() as DialogFeedbackBinding).recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val type = layoutManager.getItemViewType(view)

                // This cast holds because the recycler's layout manager is the GridLayoutManager
                // set above.
                val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

                if (type == 2 || type == 3) {
                    if (type == 2) {
                        when (spanIndex) {
                            0 -> outRect.right = offset
                            else -> outRect.left = offset
                        }
                    }

                    outRect.bottom = offset * 2
                }
            }
        })
        (getBinding() as DialogFeedbackBinding).recyclerView.adapter = feedbackAdapter

        (getBinding() as DialogFeedbackBinding).submitButton.setOnClickListener {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            val selectedItems = feedbackAdapter.getCheckedItems()
            // With nothing checked, the dialog stays open so the user can still pick.
            if (selectedItems.isEmpty()) {
                ToastUtils.showLong(StringDecoder.decode(""))
                return@setOnClickListener
            }

            // Each checked item logs its own event, with its label as the content.
            for (item in selectedItems) {
                if (item.isChecked) {
                    EventTracker.trackEvent(StringDecoder.decode("V1FdVFJSVF1oQERGTlVJ"), content = item.label)
                }
            }

            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            ToastUtils.showLong(StringDecoder.decode(""))

            // Dismisses even after the state has been saved, where a plain dismiss would throw
            // IllegalStateException.
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    /**
     * Sets a horizontal inset only: base_dp_32 on the left and right, and zero on the top and
     * bottom.
     */
    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelSize(
            R.dimen.base_dp_32
        )
        return Rect(padding, 0, padding, 0)
    }

}
