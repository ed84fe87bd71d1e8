/*
 * Watches a package broadcast and, when it names a package AdToastHost is waiting for, launches
 * that app once and tells the host.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;

class PackageChangeReceiver
  extends BroadcastReceiver
{
  final AdToastHost owner;
  
  PackageChangeReceiver(AdToastHost host)
  {
    owner = host;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    if (intent.getAction().equals(StringDecoder.decode("")))
    {
      // getSchemeSpecificPart drops the scheme, so data package:com.example.app yields
      // com.example.app.
      String packageName = intent.getData().getSchemeSpecificPart();
      if (AdToastHost.getPendingPackages(owner).contains(packageName))
      {
        AppUtils.launchApp(context, packageName);
        // Removing the name after launching means a repeated broadcast for the same package does
        // nothing.
        AdToastHost.getPendingPackages(owner).remove(packageName);
        AdToastHost.onPackageLaunched(owner);
      }
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }
}
