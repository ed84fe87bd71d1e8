/*
 * Supplies a non-null ViewGroup on request for callers to place content into.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface LayoutProvider {

    @NonNull
    ViewGroup getLayout();

}
