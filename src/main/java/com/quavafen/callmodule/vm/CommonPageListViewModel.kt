package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivationPrefs
import unnamed.RequestBuilder

class CommonPageListViewModel : ViewModel() {

    companion object {

        @JvmStatic
        var themeList: List<ThemeData> = ArrayList()
            private set

        @JvmStatic
        var categoryId: Int = -1
            set

        @JvmStatic
        fun selectCategory(id: Int) {
            categoryId = id
        }

        /** A copy of the list as it stands. */
        @JvmStatic
        fun snapshotThemeList(): List<ThemeData> = ArrayList(themeList)
    }

    var tabType = 1

    var pageNumber: Long = 0L

    var source = ""

    var keyword: String = ""

    val themeLiveData by lazy {
        MutableLiveData<List<ThemeData>>()
    }

    fun setLoading(isLoading: Boolean) {

    }


    fun getNextPageThemeList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            // Either flag switches the request to the "paper" endpoint
            val requestBuilder = NetworkParams.createFormBody(
                NetworkParams.getApiUrl(
                    if (ActivationPrefs.usePaperApi() || ActivationPrefs.forcePaperApi()) {
                        "tool-activity-service/api/lazyWallPaper/new/paper"
                    } else {
                        "tool-activity-service/api/lazyWallPaper/new/list"
                    }
                )
            ) as RequestBuilder
            requestBuilder.addParam(StringDecoder.decode("UlVMVVdcRU9+Vw=="), keyword.toIntOrNull())
            requestBuilder.addParam(StringDecoder.decode(""), false)
            requestBuilder.addParam(StringDecoder.decode("QVVfVX5GWg=="), ++pageNumber)
            requestBuilder.addParam(StringDecoder.decode("QVVfVWNaTVM="), 20)
            requestBuilder.addParam(StringDecoder.decode(""), tabType)
            requestBuilder.addParam(StringDecoder.decode(""), 1)
            requestBuilder.request(object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    setLoading(false)
                }

                override fun onSuccess(t: Any?) {
                    val themeList = JSON.parseObject(
                        URLDecoder.decode(
                            EncodeUtils.decryptByPublic("$t"),
                            StringDecoder.decode("ZGB+HQg=")
                        ), ThemeList::class.java
                    ) ?: return

                    pageNumber = themeList.currPage.toLong()
                    themeList.hasNext = (
                        !themeList.list.isNullOrEmpty()
                    )
                    if (themeList.hasNext) {
                        themeLiveData.postValue(themeList.list)
                    }
                }
            })
        }
    }

}
