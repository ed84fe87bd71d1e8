// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here): how a header
// or footer moves; the stand-in layout translates them with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
