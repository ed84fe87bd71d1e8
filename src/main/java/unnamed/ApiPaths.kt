package unnamed

import com.quavafen.callshow.StringDecoder

/** Paths of the backend's API, to be put after its host. */
object ApiPaths {
    @JvmStatic
    fun categoryPath(): String = StringDecoder.decode("")
}

/** The wallpaper API's path, to be put after the backend's host. */
object AppContextHolder {
    @JvmStatic
    fun getApiPath(): String = StringDecoder.decode("")
}
