/*
 * Adapts the network IResponse to two Kotlin lambdas. A success payload is parsed from its string
 * form into a list of WallPaperCategoryBean.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.norvarix.wxshow.bean.WallPaperCategoryBean
import com.obraren.tool.network.response.IResponse

class WallPaperCategoryCallback(
    val successCallback: (List<WallPaperCategoryBean>) -> Unit,
    val failCallback: (String) -> Unit
) : IResponse<Any> {
    /**
     * The server code and message are discarded, and the caller always receives the same fixed
     * user-facing text.
     */
    override fun onFailure(code: String?, msg: String?) {
        failCallback.invoke("网络开小差，请重新加载")
    }

    override fun onSuccess(t: Any?) {
        // If parsing fails, the exception is only printed and neither callback runs, so the caller
        // gets no answer.
        try {
            successCallback.invoke(
                JSON.parseArray(
                    t.toString(),
                    WallPaperCategoryBean::class.java
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
