/*
 * Adapts a LaunchFlow to ResultCallback: every device-activation result is passed unchanged to
 * config.onActivateResult.
 */
package unnamed;

import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.deviceActivate.DeviceActivateBean;

public final class ConfigWrapper implements ResultCallback<DeviceActivateBean> {

    public final LaunchFlow config;

    public ConfigWrapper(LaunchFlow config) {
        this.config = config;
    }

    @Override
    public void onResult(DeviceActivateBean bean) {
        config.onActivateResult(bean);
    }
}
