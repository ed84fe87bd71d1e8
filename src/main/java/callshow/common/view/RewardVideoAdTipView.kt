package callshow.common.view

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import callshow.common.R

/**
 * A tip laid over the page of a reward video, telling what the video earns. It sits at the top of
 * the page, or at its bottom when asked.
 */
class RewardVideoAdTipView(private val activity: Activity?) {

    private var tipView: TextView? = null

    fun show(text: String, atTop: Boolean) {
        val activity = activity ?: return
        if (activity.isFinishing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = tipView ?: TextView(activity).also { tipView = it }
        view.text = text
        view.gravity = Gravity.CENTER
        view.setTextColor(ContextCompat.getColor(activity, R.color.common_tip_text))
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.common_tip_background))
        val padding = activity.resources.getDimensionPixelSize(R.dimen.common_tip_padding)
        view.setPadding(padding, padding, padding, padding)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            if (atTop) Gravity.TOP else Gravity.BOTTOM
        )
        (view.parent as? ViewGroup)?.removeView(view)
        content.addView(view, params)
    }

    fun showTip(text: String, atTop: Boolean) = show(text, atTop)

    fun setTipText(text: String, atTop: Boolean) = show(text, atTop)

    fun dismiss() {
        tipView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        tipView = null
    }

    fun hide() = dismiss()
}
