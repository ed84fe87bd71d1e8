package callshow.common.function.wallpaper

/**
 * The answer of the desktop ball's A/B test (509) while the live wallpaper shows: the engine then
 * draws its surface (the finger guide in the preview, else the wallpaper with its ball).
 */
class PermissionConfig2(private val engine: LiveWallpaperService.LiveEngine) : (Int, String?) -> Unit {

    override fun invoke(testId: Int, group: String?) {
        engine.surfaceView?.attachAndDraw()
    }
}
