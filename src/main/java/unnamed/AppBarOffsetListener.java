/*
 * Forwards app bar scroll offsets to the target as two flags: fully expanded (offset zero or
 * above) and fully collapsed (offset reaching minus the total scroll range). For example, range
 * 200 and offset -200 gives false, true.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final CoordinatorUpdateListener target;

    AppBarOffsetListener(CoordinatorUpdateListener target) {
        this.target = target;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ((com.scwang.smartrefresh.layout.impl.o00OO0o0) target).oOoo000o(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
    }
}
