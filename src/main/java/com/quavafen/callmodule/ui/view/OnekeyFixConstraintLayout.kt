package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The fix tool's one-key repair panel, which the user can fling away: it fades out and is gone. */
class OnekeyFixConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    fun slowlyDisappear() {
        animate().alpha(0f).setDuration(500).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }
}
