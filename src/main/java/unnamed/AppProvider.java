package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.EdProvider;
import com.xm.ark.adcore.core.SdkBootstrap;

import callshow.common.aroute.provider.IAppProvider;

/**
 * The app module's provider (route /app/callShowAppProvider): the app's and the product's identity
 * as the tool library asks it. The ids, tags, hosts and the default channel are hidden in this
 * build and stay blank (a blank host takes the setting app.host, see NetworkParams); the analytics
 * server is the setting {@code sensors.server}, which points it at a server of this machine. The
 * device report's switches ({@link EdProvider}) are off in this build.
 */
@Route(path = "/app/callShowAppProvider")
public class AppProvider implements IAppProvider, EdProvider {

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

    @Override
    public String getPrdId() {
        return "";
    }

    @Override
    public String getPrimaryTag() {
        return "";
    }

    @Override
    public String getSecondaryTag() {
        return "";
    }

    @Override
    public String getGroupTag() {
        return "";
    }

    @Override
    public String getSceneTag() {
        return "";
    }

    @Override
    public String getExtraTag() {
        return "";
    }

    /** The device's OAID, as the SDK read it. */
    @Override
    public String getOaid() {
        String oaid = SdkBootstrap.getMdidInfo().getOaid();
        return oaid == null ? "" : oaid;
    }

    /** The production servers (1); 0 would pick the test servers. */
    @Override
    public int getNetMode() {
        return 1;
    }

    @Override
    public String getDefaultHost() {
        return "";
    }

    @Override
    public String getAlternateHost() {
        return "";
    }

    @Override
    public String getDefaultChannel() {
        return "";
    }

    @Override
    public boolean isFlagEnabled() {
        return false;
    }

    @Override
    public boolean isExtraFlagEnabled() {
        return false;
    }
}
