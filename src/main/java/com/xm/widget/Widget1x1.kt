package com.xm.widget

import callshow.common.function.shortcut.ShortcutType
import com.compuandroid.server.ctsarduo.R

/** The small (1x1) widget. */
class Widget1x1 : EntryWidget(ShortcutType.WIDGET_SECOND, R.string.xm_widget_small)
