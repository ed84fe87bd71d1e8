/*
 * Provider contract, found through ARouter's IProvider, that exposes the ad configuration along
 * with the app key, name, channel and version, plus enabled and debug flags.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.xm.ark.adcore.ad.data.PreLoadBean.AdConfigBean;

public interface AdProviderService2 extends IProvider {
    AdConfigBean getAdConfig();

    String getAppKey();

    String getAppName();

    boolean isEnabled();

    String getChannel();

    boolean isDebug();

    String getVersion();
}
