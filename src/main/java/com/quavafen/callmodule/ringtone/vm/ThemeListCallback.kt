/*
 * Handles the theme-list response for a DailySpecialSongViewModel: it decrypts, URL-decodes and
 * parses the payload into a ThemeList, caches the raw response with the current time, and posts
 * the themes. A failure or a null response posts an empty list.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.Random

class ThemeListCallback(private val viewModel: DailySpecialSongViewModel) :
    IResponse<Any> {

    override fun onFailure(code: String?, msg: String?) {
        viewModel.mutableThemes.postValue(ArrayList())
    }

    override fun onSuccess(reponse:Any?) {
        if (reponse == null) {
            viewModel.mutableThemes.postValue(ArrayList())
        } else {
            val themes = JSON.parseObject(
                URLDecoder.decode(
                    EncodeUtils.decryptByPublic(
                        reponse.toString()
                    ), StringDecoder.decode("ZGB+HQg=")
                ), ThemeList::class.java
            )
            // The raw encrypted string is cached, not the parsed list.
            viewModel.saveCachedData(reponse.toString())
            viewModel.saveLastUpdateTime(System.currentTimeMillis())
            viewModel.mutableThemes.postValue(themes.list.map {
                // nextInt(60) yields 0 to 59, so each ringtoneHot falls between 30 and 89.
                it.apply { ringtoneHot = Random().nextInt(60) + 30 }
            })
        }
    }
}
