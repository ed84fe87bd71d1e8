package com.obraren.tool.statistics

import android.os.Build
import android.os.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        val app = RuntimeEnvironment.getApplication()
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
            // what the VM does with an exception that no one catches: the handler that the SDK's start puts
            // in front (Bugly's) hands it on to the app's crash report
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
        // it holds the device's and the app's properties, each on a line of its own, and the whole stack trace
        val report = reports[0].readText()
        val values = report.lines().map { it.substringAfter('=') }
        assertTrue(values.containsAll(listOf(app.packageName, app.filesDir.absolutePath, Build.FINGERPRINT, Build.BOARD)))
        assertTrue(report.contains("java.lang.IllegalStateException: boom"))
        assertTrue(report.contains("\tat " + javaClass.name + ".uncaughtExceptionIsWrittenToAReportAndEndsTheApp("))
    }
}
