/* Stand-in for DiscreteScrollView 1.5.1 (not served): the orientation of the scroll view. */
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL
}
