/*
 * Stores the Application for process-wide access and sets up ObjectBox, the external files
 * directory used by FileUtils2, and SmartRefreshLayout's default header and footer. init must run
 * before any accessor, since they all read the same lateinit field.
 */
package unnamed

import android.app.Application

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.data.local.ObjectBox

class AppInitializer {

    fun init(application: Application) {
        AppInitializer.application = application
        ObjectBox.init(application)
        // getExternalFilesDir(null) returns null when external storage is unavailable, and that
        // null is assigned as is.
        FileUtils2.cacheDir = application.getExternalFilesDir(null)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator.INSTANCE)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshFooterCreator.INSTANCE)
    }

    fun getApplication(): Application = application

    companion object {

        /**
         * Reading it through getApplication or app before init throws
         * UninitializedPropertyAccessException, because the field is lateinit.
         */
        private lateinit var application: Application

        val instance: AppInitializer by lazy { AppInitializer() }

        fun getApplication(): Application = application

        @JvmStatic
        val app: Application
            get() = application
    }
}
