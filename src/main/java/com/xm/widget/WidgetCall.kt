package com.xm.widget

import callshow.common.function.shortcut.ShortcutType
import com.compuandroid.server.ctsarduo.R

/** The call-show widget. */
class WidgetCall : EntryWidget(ShortcutType.WIDGET_FIRST, R.string.xm_widget_call)
