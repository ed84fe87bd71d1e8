package com.quavafen.callmodule.ringtone.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.PreferenceValue
import callshow.common.util.ext.startOfDayMillis
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.WallpaperApi

class DailySpecialSongViewModel : ViewModel() {
    
    internal val mutableThemes = MutableLiveData<List<ThemeData>>()
    val themes: LiveData<List<ThemeData>> = mutableThemes
    
    private var lastUpdateTime by PreferenceValue(StringDecoder.decode("VVVRXElgWFhQZ1hZXQ=="), 0L)
    private var cachedData by PreferenceValue(StringDecoder.decode("VVVRXElgWFhQd1BAWQ=="), "")

    fun saveCachedData(data: String) {
        cachedData = data
    }

    fun saveLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }
    
    fun getDataList(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            if (lastUpdateTime < Calendar.getInstance().startOfDayMillis()) {
                if (categoryId == -1) {
                    // 未指定分类时，使用第一个铃声分类
                    getRingtoneCategory { list ->
                        if (list.isNotEmpty()) {
                            loadCategoryThemes(list[0].id)
                        } else {
                            // 没有分类，显示空列表
                            mutableThemes.postValue(ArrayList())
                        }
                    }
                } else {
                    loadCategoryThemes(categoryId)
                }
            } else {
                // 使用本地缓存数据
                if (TextUtils.isEmpty(cachedData)) {
                    mutableThemes.postValue(ArrayList())
                } else {
                    val themeList = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(cachedData),
                        StringDecoder.decode("ZGB+HQg=")), ThemeList::class.java)

                    val list = themeList.list

                    mutableThemes.postValue(list.map { themeData ->
                        themeData.ringtoneHot = Random().nextInt(60) + 30
                        themeData
                    })
                }
            }
        }
    }

    fun getRingtoneCategory(callBack: (List<CategoryBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            WallpaperApi.fetchWallpaper(12, object : IResponse<Any?> {
                override fun onFailure(code: String?, msg: String?) {
                    // 获取分类失败，返回空列表
                    callBack(ArrayList())
                }

                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        val list = JSON.parseArray(response.toString(), CategoryBean::class.java)

                        if (list.isNotEmpty()) {
                            callBack(list)
                        } else {
                            callBack(ArrayList())
                        }
                    }
                }
            })
        }
    }
    
    private fun loadCategoryThemes(categoryId: Int) {
        WallpaperApi.fetchWallpaperList(categoryId, false, 1, 5, 10, 12, ThemeListCallback(this))
    }
}
