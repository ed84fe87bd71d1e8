package testsupport;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class of Android 16
 * (android.app.wallpaper.WallpaperDescription) that the SDK 35 jar lacks, so every call on the
 * manager fails to link; this one stands in for it (robolectric.properties names it): no live
 * wallpaper is set. It keeps the rest of Robolectric's shadow (a picture set through the manager is
 * kept), which links through the test-only android.app.wallpaper.WallpaperDescription.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager35 extends org.robolectric.shadows.ShadowWallpaperManager {

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
