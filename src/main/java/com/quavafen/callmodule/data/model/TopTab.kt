/*
 * Holds a tab record that ObjectBox stores and fastjson fills from JSON, with JSONField mapping
 * keys such as "name" or "afterIcon" onto differently named properties.
 */
package com.quavafen.callmodule.data.model

import com.alibaba.fastjson.annotation.JSONField
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The ObjectBox key is entityId, not the JSON "id"; left at 0, ObjectBox assigns a new key on put.
 */
@Entity
data class TopTab(
    @JSONField(name = "id")
    var id: Int = 0,

    var categoryId: String = "",
    @Id
    var entityId: Long = 0,

    @JSONField(name = "name")
    val tabName: String = "",
    @JSONField(name = "type")
    val tabType: Int = 0,
    val introduce: String = "",
    val backgroundUrl: String = "",
    var isSelect: Boolean = false,
    @JSONField(name = "afterIcon")
    var selecteIcon: String = "",
    @JSONField(name = "beforeIcon")
    var unselecteIcon: String = "",
    @JSONField(name = "afterFontColor")
    val afterFontColor: String = "",
    @JSONField(name = "beforeFontColor")
    val beforeFontColor: String = "",

    var classify: String = ""
)
