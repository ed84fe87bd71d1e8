package callshow.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/** A spinning wheel shown while something loads. */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }

    fun startLoading() {
        visibility = View.VISIBLE
    }

    fun stopLoading() {
        visibility = View.GONE
    }

    /** A list page's loading state; the tip is the wheel's description. */
    fun showLoading(tip: String) {
        contentDescription = tip
        startLoading()
    }

    fun hideLoading() = stopLoading()

    /** The list's data is in: the loading state ends. */
    fun finishRefresh() = stopLoading()
}
