package testsupport;

import java.security.Permission;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The app's crash handler ends the process (System.exit) on any exception that no one catches; in the
 * one test JVM, a background thread that an earlier test left running would end the whole run. This
 * listener (surefire's) keeps the JVM when the crash handler ends it, and says so; the test's own
 * checks still fail where a job broke.
 */
public final class CrashExitGuard extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
                    if (element.getClassName().endsWith(".crashreport.CrashHandler")) {
                        System.err.println("The app's crash handler ended the process from thread "
                                + Thread.currentThread().getName() + "; the test JVM goes on");
                        throw new SecurityException("exit " + status);
                    }
                }
            }
        });
    }
}
