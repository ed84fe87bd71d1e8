/*
 * Ad source of type 6 that sends a loader's eCPM to AdRevenueTracker, with an EcpmCallback bound
 * to that loader and listener, only when the position type is 5.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class EcpmAdReporter implements AdSource2 {

    @Override
    public int getType() {
        return 6;
    }

    private static final String logTag = StringDecoder.decode("");

    @Override
    public void load(AdLoader loader, Callback2 listener) {
        // A null loader is ignored, and so is any position type other than 5; setListener stores
        // nothing.
        if (loader == null) {
            return;
        }
        int type = loader.getPositionType();
        if (type == 5) {
            String positionId = loader.getPositionId();
            AdRevenueTracker.getInstance().reportEcpm(loader.getEcpm(), new EcpmCallback(loader, listener));
        }
    }

    @Override
    public void setListener(Callback2 loadListener) {
    }
}
