package com.quavafen.callmodule.ui.view

import android.content.Context
import android.widget.PopupWindow

/** The popup window that the guide popups are shown in, placed by their callers against a view. */
open class RelativePopupWindow(context: Context) : PopupWindow(context)
