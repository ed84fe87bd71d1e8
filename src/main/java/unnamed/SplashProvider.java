/*
 * ARouter IProvider contract for splash ads, with loadAd taking a context and SplashLoadParams,
 * plus destroy.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SplashProvider extends IProvider {
    void loadAd(Context ctx, SplashLoadParams param);
    void destroy();
}
