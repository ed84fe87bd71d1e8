package com.xm.widget

import callshow.common.function.shortcut.ShortcutType
import com.compuandroid.server.ctsarduo.R

/** The functions widget. */
class WidgetFunction : EntryWidget(ShortcutType.WIDGET_THIRD, R.string.xm_widget_function)
