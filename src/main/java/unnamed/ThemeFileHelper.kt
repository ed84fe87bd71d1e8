package unnamed

/**
 * Where the call screen finds the file of a set call show: the copies that setting a theme writes
 * (the current theme's in the theme folder, a contact's under its theme id; images where they are
 * downloaded).
 */
object ThemeFileHelper {

    @JvmStatic
    fun getCurrentVideoPath(): String = FilePaths.getThemeDir()

    @JvmStatic
    fun getContactVideoPath(themeId: String): String = FilePaths.getThemeFilePath(themeId)

    @JvmStatic
    fun getCurrentImagePath(): String = FilePaths.getCacheDir()

    @JvmStatic
    fun getContactImagePath(themeId: String): String = FilePaths.getCacheDir()
}
