/*
 * Wraps one GlobalConfigBean fixed at construction and hands the same reference back through the
 * getter.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 持有 {@link GlobalConfigBean} 的容器。
 */
public class AdConfigHolder {

    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }
}
