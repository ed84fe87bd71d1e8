/*
 * Registers an ARouter provider at the statistics route. Each identity getter answers by reading
 * the matching value from the DeviceInfoProvider singleton, fetched afresh on every call, so
 * nothing is cached here. Only the source getter adds logic of its own, and init does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.DeviceInfoProvider;

@Route(path = "/toolstatistics/statistics")
public class StatisticsProvider implements ArouterProvider {

    @Override
    public String getProviderName() {
        return DeviceInfoProvider.getInstance().getName();
    }

    @Override
    public String getProviderId() {
        return DeviceInfoProvider.getInstance().getId();
    }

    @Override
    public String getProviderVersion() {
        return DeviceInfoProvider.getInstance().getVersion();
    }

    @Override
    public String getProviderTag() {
        return DeviceInfoProvider.getInstance().getTag();
    }

    @Override
    public String getProviderLabel() {
        return DeviceInfoProvider.getInstance().getLabel();
    }

    @Override
    public String getProviderSource(){
        // The source is parsed twice, once for the flag and once for the value. When the flag is
        // false, the raw source is returned with "-" appended.
        if (PairHolder.parse( DeviceInfoProvider.getInstance().getSource()).getFirst()){
            return PairHolder.parse( DeviceInfoProvider.getInstance().getSource()).getSecond();
        } else {
            return DeviceInfoProvider.getInstance().getSource() + "-";
        }
    }

    @Override
    public String getProviderPath() {
        return DeviceInfoProvider.getInstance().getPath();
    }

    @Override
    public void init(Context context) {
    }
}
