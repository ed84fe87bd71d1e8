/*
 * A Runnable that clears A1's static isRunning flag and then calls finish() on the A1 instance it
 * was given.
 */
package unnamed;

import com.github.common.A1;

public class FinishActivityTask implements Runnable {
    public final A1 activity;

    @Override
    public void run() {
        // Cleared before finish(), so the flag already reads false while the activity is
        // finishing.
        A1.isRunning = false;
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        activity.finish();
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public FinishActivityTask(A1 activity) {
        this.activity = activity;
    }
}
