/*
 * Persists ThemeData in one ObjectBox box and queries it by theme flag, phone number, like state,
 * current selection and classify/page. Like toggles update the stored record and mirror the change
 * in the FilePaths.instance theme list. Page saves replace a whole classify/page slice.
 */
package com.quavafen.callmodule.data.local.dao

import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import unnamed.FilePaths

object ThemeDao {
  @JvmField
  val themeDataBox = ObjectBox.store.boxFor(ThemeData::class.java)
  fun getContactThemeList(): List<ThemeData> {

    return themeDataBox.query().equal(ThemeData_.isTheme, true)
      .build().find()

  }
  @JvmStatic
  fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
    // A null or empty number returns null without running a query; matching ignores case, and the
    // first hit wins.
    if (phoneNumber.isNullOrEmpty()) return null
    return themeDataBox.query()
      .equal(ThemeData_.phoneNumber, phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE)
      .build().findFirst()
  }

  /**
   * 是否设置过铃声
   */
  fun hasSetTheme():Boolean{
    return getContactThemeList().isNotEmpty()
  }
  suspend fun addLike(data: ThemeData) {
    // The like state flips and likeCount moves by one, so a count of 5 becomes 6 on like and
    // returns to 5 on unlike.
    data.isLike = !data.isLike
    val add = if (data.isLike) 1 else -1
    data.likeCount += add
    if (data.isLike) {
      ThemeShowViewModel.uploadEvent(StringDecoder.decode(""), StringDecoder.decode(""), data.id)
      getThemeDataBox().put(data)
    } else {
      // Unliking touches storage only for saved records with entityId above zero. The current
      // theme is kept with its new flags; any other record is deleted.
      if (data.entityId > 0) {
        if (data.isCurrentTheme) getThemeDataBox().put(data) else getThemeDataBox().remove(data)
      }
    }
    val card = FilePaths.instance
    // The in-memory list is toggled by membership, separately from the stored state.
    if (card.getThemeList().contains(data)) {
      card.getThemeList().remove(data)
    } else {
      card.getThemeList().add(data)
    }
  }

  suspend fun cancelLike(id: String) {
    val data = getThemeDataBox().query()
      .equal(ThemeData_.id, id, QueryBuilder.StringOrder.CASE_INSENSITIVE)
      .build().findFirst()
      ?: return
    // The applied theme stays stored with its like cleared; otherwise the matched record is
    // deleted.
    if (data.isCurrentTheme) {
      data.isLike = false
      getThemeDataBox().put(data)
    } else {
      getThemeDataBox().remove(data)
    }
  }


  fun put(data: ThemeData): Long {
    return themeDataBox.put(data)
  }

  fun remove(data: ThemeData): Boolean {
    return themeDataBox.remove(data)
  }

  @JvmStatic
  fun getCurrentSettingTheme(): ThemeData? {
    return themeDataBox.query().equal(ThemeData_.isCurrentTheme, true)
      .build().findFirst()
  }


  fun getClassThemeByPage(classifyId: String, page: Long): List<ThemeData> {
    return themeDataBox.query().equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
      .equal(ThemeData_.currentPage, page)
      .build().find()

  }

fun putClassTheme(list: List<ThemeData>, classifyId: String , page:Long) {
  val setDataList = list.toMutableList()
  val setData = getCurrentSettingTheme()
  //先替换设置数据
  setData?.let {
      // The last list item whose videoUrl equals the set theme's is used. For example, a match at
      // index 2 puts the stored object there, with its entity id and flags.
      var replaceIndex = -1
      list.forEachIndexed{index, data ->
          if (data.videoUrl == it.videoUrl) {
              replaceIndex = index
          }
      }
      if (replaceIndex != -1) {
          setDataList[replaceIndex] = it
      }
  }

  // Old rows for this classify/page are cleared first, so the slice then holds only this list.
  themeDataBox.query().equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
    .equal(ThemeData_.currentPage, page)
    .build().remove()
  setDataList.forEach {
    it.classifyId = classifyId
    it.currentPage = page
    // A missing advertisement or redirect id stores an empty adId.
    it.adId = it.advertisement?.redirectId?:""
    getThemeDataBox().put(it)
  }
}

  fun removeClassThemeByPage(classifyId: String, page: Long): Long {
    return themeDataBox.query().equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
      .equal(ThemeData_.currentPage, page)
      .build().remove()

  }

fun cancelLike(themeData: ThemeData) {
  themeData.isLike = false
  themeDataBox.put(themeData)
}

  suspend fun addLike(data: List<ThemeData>) {
    data.forEach {
      getThemeDataBox().put(it)
    }
  }

  suspend fun getLikeThemeList(): List<ThemeData> {
    return getThemeDataBox().query().equal(ThemeData_.isLike, true).build().find()

  }

  fun getThemeDataBox(): Box<ThemeData> {
    return themeDataBox
  }

}
