/*
 * An ad source of type 7. For loaders at position type 4 or 6, it passes the loader's eCPM to
 * AdRevenueTracker, together with an EcpmCallback wrapping the loader and the listener. A null
 * loader and other position types produce no callback.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class PriorityAdListener implements AdSource2  {
    private static final String LOG_TAG = StringDecoder.decode("");

    @Override
    public void load(AdLoader adLoader, Callback2 listener) {
        if (adLoader == null) {
            long threshold = 67108864L;
            long now = System.currentTimeMillis();
            if (threshold > now) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only position types 4 and 6 are reported; for any other type the listener is never
        // invoked by this method.
        if (positionType == 6 || positionType == 4) {
            AdRevenueTracker.getInstance().reportEcpm(adLoader.getEcpm(),
                    new EcpmCallback(adLoader, listener));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Nothing is stored here; the listener reaches this class only through load.
     */
    @Override
    public void setListener(Callback2 listener) {
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getType() {
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 7;
    }
}
