/*
 * Fetches category lists and theme pages over the network, and suspends each request through a
 * one-shot callback adapter. Category calls parse a JSON array and return an empty list on any
 * exception. Theme calls decrypt the response with EncodeUtils, URL-decode it and parse one
 * ThemeList, and any failure propagates to the caller. The autoChange variants take their paths
 * from ApiPaths or from a literal chosen by a flag, not from decoded strings.
 */
package com.quavafen.callmodule.repository

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.NetworkParams
import unnamed.ApiPaths
import unnamed.LaunchPrefs
import unnamed.NetworkRequestBuilder
import unnamed.RomChecker
import java.net.URLDecoder
import kotlin.coroutines.suspendCoroutine

class ThemeDataRepository {

    suspend fun requestRealPageCategory(pageType: Int): List<CategoryBean> {
        val param = mapOf(StringDecoder.decode("") to pageType)

        return try {
            val proffer = RomChecker.buildRequest(
                NetworkParams.getApiUrl(StringDecoder.decode("")),
                param)
            // The callback resumes this coroutine once, and a failed response arrives here as an
            // IllegalArgumentException that the catch below absorbs.
            val str = suspendCoroutine<Any?> { continuation ->
                (proffer as NetworkRequestBuilder).request(PageCategoryCallback(continuation))
            }
            // Malformed JSON, or a response whose toString() is not JSON, also ends in the empty
            // list.
            JSON.parseArray(str.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            ArrayList<CategoryBean>()
        }
    }

    suspend fun requestRealPageTheme(requestData: ThemeRequestData): ThemeList {
        val param = RomChecker.toParamMap(requestData)

        val proffer = RomChecker.buildRequest(
            NetworkParams.getApiUrl(StringDecoder.decode("")),
            param)
        // Nothing is caught here, so network, decryption and parse errors all reach the caller.
        return suspendCoroutine<Any?> { continuation ->
            (proffer as NetworkRequestBuilder).request(ThemeCallback(continuation))
        }.let {
            val decryptByPublic = EncodeUtils.decryptByPublic(it.toString())
            // The decrypted text is still URL-encoded and must be decoded before JSON parsing.
            val decode = URLDecoder.decode(decryptByPublic, StringDecoder.decode("ZGB+HQg="))
            JSON.parseObject(decode, ThemeList::class.java)
        }
    }

    suspend fun autoChangeUrlToRequestCategory(pageType: Int): List<CategoryBean>{
        val param = mapOf(StringDecoder.decode("") to pageType)

        return try {
            // If buildRequest returns something other than a NetworkRequestBuilder, the cast below
            // throws and the empty list is returned.
            val proffer = RomChecker.buildRequest(NetworkParams.getApiUrl(ApiPaths.categoryPath()), param)
            val data = suspendCoroutine<Any?> { continuation ->
                (proffer as NetworkRequestBuilder).request(CategoryCallback(continuation))
            }
            JSON.parseArray(data.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            ArrayList<CategoryBean>()
        }
    }

    suspend fun autoChangeUrlToRequestTheme(requestData: ThemeRequestData): ThemeList {
        val param = RomChecker.toParamMap(requestData)

        // Either flag switches the request to the "paper" endpoint
        val url =
            if (LaunchPrefs.isPaperChannel() || LaunchPrefs.isPaperUser()) "tool-activity-service/api/lazyWallPaper/new/paper"
            else "tool-activity-service/api/lazyWallPaper/new/list"

        val proffer = RomChecker.buildRequest(
            NetworkParams.getApiUrl(url), param)

        return suspendCoroutine<Any?> { continuation ->
            (proffer as NetworkRequestBuilder).request(LazyThemeCallback(continuation))
        }.let {
            // Uses the same decrypt, URL-decode and parse chain as requestRealPageTheme, and it is
            // just as uncaught.
            val decryptByPublic = EncodeUtils.decryptByPublic(it.toString())
            val decode = URLDecoder.decode(decryptByPublic, StringDecoder.decode("ZGB+HQg="))
            JSON.parseObject(decode, ThemeList::class.java)
        }
    }
}
