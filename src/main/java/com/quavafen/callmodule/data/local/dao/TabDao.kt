/*
 * Reads the stored top tabs and seeds them. ObjectBox.init must run before this object loads,
 * since the box is taken from ObjectBox.store at load time.
 */
package com.quavafen.callmodule.data.local.dao

import androidx.annotation.WorkerThread
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.TopTab

object TabDao {
  private val tabBox = ObjectBox.store.boxFor(TopTab::class.java)

  @WorkerThread
  fun putAll(listTab: List<TopTab>) {
    val sz = getTabList().size 
    // If any tab is already stored, the new list is dropped rather than merged.
    if (sz > 0) {
      return
    }
    listTab.forEach {
        tabBox.put(it)
    }
  }

  @WorkerThread
  fun getTabList(): List<TopTab> {
    return tabBox.all
  }
}
