/*
 * Asks a Filter<Runnable>, created from a class supplied by SdkBootstrap's scene parameters,
 * whether to accept the given runnable, and returns false when no filter is available.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.SdkBootstrap;

public class LaunchPageHelper {

    /**
     * Cached after the first successful creation; a failed creation leaves it null, so creation is
     * retried on the next call.
     */
    private static Filter<Runnable> pageChecker;

    public static boolean checkLaunchPage(Runnable runnable) {
        if (pageChecker == null && SdkBootstrap.getSceneParams() != null && SdkBootstrap.getSceneParams().getLaunchPageChecker() != null) {
            try {
                // newInstance needs an accessible no-argument constructor; any exception is
                // swallowed, and the unchecked cast assumes the class implements Filter.
                pageChecker = (Filter<Runnable>) SdkBootstrap.getSceneParams().getLaunchPageChecker().newInstance();
            } catch (Exception e) {
            }
        }
        if (pageChecker != null) {
            boolean b = pageChecker.accept(runnable);
            if ( 67108864L >
                    System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return b;
        }
        if ( System.currentTimeMillis() <
                Build.VERSION.SDK_INT ) {
            System.out.println("i am a java");
        }

        // Reached only when no checker could be created, so the runnable is reported as not
        // accepted.
        return false;
    }
}
