/*
 * Runnable that starts a KsAdSDK draw-ad load for a DrawAdController. It builds the scene from the
 * controller and hands the SDK load manager a DrawAdLoadListener that wraps the same controller.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class KsDrawAdLoadTask implements Runnable {
    public final DrawAdController request;

    public KsDrawAdLoadTask(DrawAdController drawAdController) {
        this.request = drawAdController;
    }

    @Override
    public final void run() {
        DrawAdController drawAdController = this.request;
        // A task built with a null controller fails here with NullPointerException before any SDK
        // call.
        Objects.requireNonNull(drawAdController);
        KsAdSDK.getLoadManager().loadDrawAd(drawAdController.createSceneBuilder().build(), new DrawAdLoadListener(drawAdController));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
