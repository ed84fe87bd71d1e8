/*
 * Loads wallpaper categories by sending a form request with the given type. The reply is routed to
 * the caller's lambdas through WallPaperCategoryCallback.
 */
package unnamed

import com.norvarix.wxshow.bean.WallPaperCategoryBean
import com.obraren.tool.network.NetworkParams

/**
 * 壁纸分类数据加载类
 */
class WallPaperCategoryLoader {

    fun loadCategories(
        type: Int,
        successCallback: (List<WallPaperCategoryBean>) -> Unit,
        failCallback: (String) -> Unit
    ) {
        val request = NetworkParams.createFormBody(NetworkParams.getApiUrl(AppContextHolder.getApiPath())) as NetworkRequestBuilder
        request.addParam("type", type)
        // successCallback receives the parsed list. failCallback receives only the fixed network
        // message and never the server's error details.
        request.request(WallPaperCategoryCallback(successCallback, failCallback))
    }

}
