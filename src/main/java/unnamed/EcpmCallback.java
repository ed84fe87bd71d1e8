/*
 * Forwards a revenue value from AdRevenueTracker to an AdSource2.Callback2 as a string.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public final class EcpmCallback
  implements AdRevenueTracker.RevenueCallback
{
  public final void onRevenue(BigDecimal revenue)
  {
    AdLoader adLoader = loader;
    AdSource2.Callback2 callback = listener;
    adLoader.getPositionId();
    StringDecoder.decode("");
    StringDecoder.decode("");
    revenue.toString();
    // BigDecimal.toString may use exponent form, so a revenue with unscaled value 1 and scale 7
    // arrives as "1E-7", not "0.0000001".
    callback.onResult(revenue.toString());
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }
  
  public EcpmCallback(AdLoader adLoader, AdSource2.Callback2 callback)
  {
    loader = adLoader;
    listener = callback;
  }
  
  public final AdLoader loader;
  public final AdSource2.Callback2 listener;
}
