/*
 * Handles a next-page theme response: the view model's requesting flag is cleared, then the
 * payload text goes through EncodeUtils.decryptByPublic and URL decoding, is parsed into
 * ThemeList, and a non-empty page is posted to the theme live data.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class NextPageThemeListResponse(private val model: ThemeShowViewModel) : IResponse<Any?> {
    override fun onFailure(code: String?, msg: String?) {
        model.setRequesting(false)
    }

    override fun onSuccess(t: Any?) {
        // The flag is cleared before parsing, so it stays cleared even if parsing throws.
        model.setRequesting(false)
        val themeList = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()),StringDecoder.decode("ZGB+HQg=")), ThemeList::class.java)

        themeList?.let {
            // there is a next page only while the returned page has items
            it.hasNext = !it.list.isNullOrEmpty()
            if (it.hasNext) model.getThemeLiveData().postValue(it.list)

        }
    }
}
