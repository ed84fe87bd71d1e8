/*
 * Handles a theme-list response. A failure clears the view model's requesting flag. A success
 * passes the payload through EncodeUtils.decryptByPublic and URL decoding, parses it into
 * ThemeList and logs it as JSON. A non-empty list is then posted to themeLiveData and cached
 * through ThemeDao with the current pageIndex and nextCursor.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class ThemeSaveResponse(private val viewModel: ThemeShowViewModel) : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
        viewModel.setRequesting(false)
    }

    override fun onSuccess(t: Any?) {
        val themeList = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()),StringDecoder.decode("ZGB+HQg=")), ThemeList::class.java)
        // The parsed object, even when null, is serialized to the error log before the empty check
        // runs.
        LogUtils.e(StringDecoder.decode(""), JSON.toJSONString(themeList))

        themeList?.let {
            // an empty page means there is no next page
            if (it.list.isNullOrEmpty()) {
                it.hasNext = false
            } else {
                viewModel.themeLiveData.postValue(it.list)
                ThemeDao.putClassTheme(it.list, viewModel.pageIndex,
                    viewModel.nextCursor)

            }
        }
    }
}
