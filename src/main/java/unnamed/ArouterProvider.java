/*
 * A provider contract on top of ARouter's IProvider; each implementation returns seven descriptive
 * strings about itself.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ArouterProvider extends IProvider {
    String getProviderName();
    String getProviderPath();
    String getProviderTag();
    String getProviderLabel();
    String getProviderSource();
    String getProviderVersion();
    String getProviderId();
}
