package com.obraren.tool.statistics

import android.os.Environment
import com.obraren.tool.statistics.internal.crashreport.CrashHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.Permission

/** The crash report that the app installs at its start. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    @After
    fun restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun uncaughtExceptionIsWrittenToAReportAndEndsTheApp() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        val external = Environment.getExternalStorageDirectory()
        val start = System.currentTimeMillis()

        var exitStatus: Int? = null
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit $status")
            }
        })
        try {
            // what the VM does with an exception that no one catches
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        } catch (exit: SecurityException) {
        } finally {
            System.setSecurityManager(previous)
        }

        assertEquals(10, exitStatus)
        // the report is named after the report folder and the time of the crash
        val reports = external.parentFile!!.listFiles { file ->
            file.name.removePrefix(external.name).toLongOrNull()?.let { it >= start } == true
        }!!
        assertEquals(1, reports.size)
    }
}
