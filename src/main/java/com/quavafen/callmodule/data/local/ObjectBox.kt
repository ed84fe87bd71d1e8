/*
 * Keeps one shared BoxStore, built on the first init call from the application context; when the
 * app config reports debug, it also starts the ObjectBox Android browser on that store.
 */
package com.quavafen.callmodule.data.local

import android.content.Context
import com.quavafen.callmodule.data.model.MyObjectBox
import com.quavafen.callshow.StringDecoder
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import unnamed.ServiceLocator

object ObjectBox {
  lateinit var store: BoxStore

  @JvmStatic
  fun init(context: Context) {
    // Later calls return here, so the store is built only once.
    if (this::store.isInitialized) return

    store = MyObjectBox.builder()
      .androidContext(context.applicationContext)
      .build()

    val appConfig = ServiceLocator.permissionConfig2.appConfig
    if (appConfig?.isDebug == true) {
      val started = AndroidObjectBrowser(store).start(context)
      StringDecoder.decode("")
      StringDecoder.decode("") + started
    }
  }
}
