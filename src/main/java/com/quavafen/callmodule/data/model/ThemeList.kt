package com.quavafen.callmodule.data.model

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

/**
 * <pre>
 *     desc   : 主题列表
 * </pre>
 */
@Keep
data class ThemeList(
        @JSONField(name = "records")
        val list: List<ThemeData>,
        var hasNext: Boolean = false,
        @JSONField(name = "current")
        val currPage: Int = 1,
        val total: Int = 1,
        val pages: Int = 1
)
