/*
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
 * signatures, which the SDK 35 runtime lacks, so WallpaperManager can't load under the tests
 * (robolectric#11520; a Gradle build hides it with its compile SDK on the class path). This empty
 * class of that name lets the shadow's methods resolve.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
