package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quavafen.callmodule.ui.view.CallShowRefreshHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

/**
 * 全局默认的刷新头部
 */
public final class RefreshHeaderCreator implements DefaultRefreshHeaderCreator {

    public static final RefreshHeaderCreator INSTANCE = new RefreshHeaderCreator();

    @NonNull
    @Override
    public PullRefreshHeader createRefreshHeader(@NonNull Context context, @NonNull LayoutProvider layout) {
        return new CallShowRefreshHeader(context);
    }
}
