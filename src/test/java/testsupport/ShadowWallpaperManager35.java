package testsupport;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class of Android 16
 * (android.app.wallpaper.WallpaperDescription) that the SDK 35 jar lacks, so every call on the
 * manager fails to link; this one stands in for it (robolectric.properties names it): no live
 * wallpaper is set.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager35 {

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
