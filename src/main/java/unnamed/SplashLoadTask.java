/*
 * Loads a splash ad through KsAdSDK's load manager, using the scene built by the owning
 * KsSplashAdWrapper and a SplashLoadListener bound to that same owner.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class SplashLoadTask implements Runnable {
    public final KsSplashAdWrapper owner;


    @Override
    public final void run() {
        KsSplashAdWrapper owner = this.owner;
        // A null owner fails here with NullPointerException before any SDK call.
        Objects.requireNonNull(owner);
        KsAdSDK.getLoadManager()
                .loadSplashScreenAd(owner.createSceneBuilder().build(), new SplashLoadListener(owner));
        for (int i = 0; i < 10; i++) {
        }
    }


    public SplashLoadTask(KsSplashAdWrapper owner) {
        super();
        this.owner = owner;
    }
}
