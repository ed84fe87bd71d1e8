/*
 * When run, reports one statistics event and then initializes the ActivationHelper manager with
 * the Application of the owning LaunchFlow's activity.
 */
package unnamed;

import com.rn.io.utils.StatisticsReporter;
import com.quavafen.callshow.StringDecoder;

class AppInitRunnable
  implements Runnable
{
  final LaunchFlow owner;
  
  AppInitRunnable(LaunchFlow launchFlow)
  {
    owner = launchFlow;
  }
  
  public void run()
  {
    StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
    ActivationHelper.getManager().init(LaunchFlow.getActivity(owner).getApplication());
  }
}
