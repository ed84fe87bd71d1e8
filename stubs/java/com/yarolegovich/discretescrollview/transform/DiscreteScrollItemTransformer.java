/* Stand-in for DiscreteScrollView 1.5.1 (not served): changes an item by its place, position 0 being the
 * centre and -1/1 one item to the start/end. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    void transformItem(View item, float position);
}
