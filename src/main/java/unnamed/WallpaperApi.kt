package unnamed

import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse

/**
 * 壁纸请求接口
 */
object WallpaperApi {

    /**
     * 请求壁纸
     */
    @JvmStatic
    fun fetchWallpaper(position: Int, callback: IResponse<*>) {
        NetworkParams.createFormBody(NetworkParams.getApiUrl(AppContextHolder.getApiPath()))
                .addParam(StringDecoder.decode(""), position)
                .request(callback)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * 请求壁纸
     */
    @JvmStatic
    fun fetchWallpaperList(
        position: Int,
        needAd: Boolean,
        page: Int,
        pageSize: Int,
        black: Int,
        showLock: Int,
        callback: IResponse<*>
    ) {
        val api =  if (ActivationPrefs.isActivated() || ActivationPrefs.isReviewMode()) {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/list"
        }

        NetworkParams.createFormBody(NetworkParams.getApiUrl(api))
            .addParam(StringDecoder.decode("UlVMVVdcRU9+Vw=="), position)
            .addParam(StringDecoder.decode(""), needAd)
            .addParam(StringDecoder.decode("QVVfVX5GWg=="), page)
                .addParam(StringDecoder.decode(""), black)
                .addParam(StringDecoder.decode(""), showLock)
                .addParam(StringDecoder.decode("QVVfVWNaTVM="), pageSize).request(callback)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
