/*
 * A full-screen dialog that shows permission tips as HTML in one TextView. The first tip comes
 * from the fragment arguments and is rendered in onViewCreated. Later tips can be pushed through
 * handleShowTipsByHtml, which has no effect until the view exists.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import callshow.common.util.ext.params
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class PermissionTipsDialog: DialogFragment() {
    private val firstTip: String by params(StringDecoder.decode(""))

    private lateinit var tvPermission: TextView

    fun handleShowTipsByHtml(content: String) {
        // The view may not have been created yet
        if (::tvPermission.isInitialized) {
            // Legacy mode separates block elements with blank lines, which matches how firstTip is
            // rendered.
            tvPermission.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so the no-title style and full-screen
        // theme are set here.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_permission_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)
        // The argument tip is rendered each time the view is created, so a recreated view shows
        // the first tip again, not the last one pushed.
        tvPermission.text = HtmlCompat.fromHtml(firstTip, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
