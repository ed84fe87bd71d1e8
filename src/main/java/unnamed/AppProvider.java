package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import callshow.common.aroute.provider.IAppProvider;

/**
 * The app module's provider (route /app/callShowAppProvider): the app's identity as the tool
 * library asks it. The ids are hidden in this build and stay blank; the analytics server is the
 * setting {@code sensors.server}, which points it at a server of this machine.
 */
@Route(path = "/app/callShowAppProvider")
public class AppProvider implements IAppProvider {

    static final String SENSORS_SERVER = "sensors.server";

    @Override
    public void init(Context context) {
    }

    /** The analytics server of the test environment. */
    @Override
    public String getProviderName() {
        return System.getProperty(SENSORS_SERVER, "");
    }

    /** The crash report's app id. */
    @Override
    public String getProviderPath() {
        return "";
    }

    @Override
    public String getProviderTag() {
        return "";
    }

    /** The analytics server of the production environment. */
    @Override
    public String getProviderLabel() {
        return System.getProperty(SENSORS_SERVER, "");
    }

    @Override
    public String getProviderSource() {
        return "";
    }

    @Override
    public String getProviderVersion() {
        return "";
    }

    /** The product's id in the analytics. */
    @Override
    public String getProviderId() {
        return "";
    }
}
