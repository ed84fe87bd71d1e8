package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quavafen.callmodule.ui.view.CallShowRefreshFooter;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;

/**
 * The footer that every refresh layout gets when it sets none.
 */
public final class RefreshFooterCreator implements DefaultRefreshFooterCreator {

    public static final RefreshFooterCreator INSTANCE = new RefreshFooterCreator();

    @NonNull
    @Override
    public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull LayoutProvider layout) {
        return new CallShowRefreshFooter(context);
    }
}
