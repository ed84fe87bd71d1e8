/*
 * Extends IToolScreenService with notification setup and two queries, one for enabled status and
 * one for supported status.
 */
package unnamed

import android.content.Context

import com.obraren.tool.router.service.IToolScreenService

interface NotifyProvider : IToolScreenService {
    fun initNotify(context: Context)
    fun isEnabled(): Boolean
    fun isSupported(): Boolean
}
