package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

/**
 * For the SDK's tests: a small HTTP server on 127.0.0.1 that the SDK's hidden (blank) host setting
 * points at, answering every request with the SDK's envelope around one data object; and a reset of
 * the SDK's singletons, which outlive one test's Application.
 */
public final class SdkTestSupport {

    private SdkTestSupport() {
    }

    /** A running server; {@link #answer} is the data object of every answer. */
    public static final class Server implements AutoCloseable {

        private final ServerSocket socket;

        public volatile String answer = "{}";

        public final List<byte[]> requests = new CopyOnWriteArrayList<>();

        public Server() throws IOException {
            socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(this::serve, "sdk-test-server");
            thread.setDaemon(true);
            thread.start();
            System.setProperty("scenead.host", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }

        /**
         * One exchange per connection, read by hand: the SDK sends its signed parameters under a
         * blank header name, which HTTP servers of the JDK refuse.
         */
        private void serve() {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    DataInputStream in = new DataInputStream(client.getInputStream());
                    int length = 0;
                    for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    requests.add(body);
                    // the SDK's envelope: status and data under the (blank) keys the SDK reads
                    byte[] out = ("{\"\":" + answer + "}").getBytes(StandardCharsets.UTF_8);
                    OutputStream os = client.getOutputStream();
                    os.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + out.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    os.write(out);
                    os.flush();
                } catch (IOException closed) {
                    // the server was closed, or a client went away
                }
            }
        }

        private static String readLine(DataInputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
                if (c != '\r') {
                    line.append((char) c);
                }
            }
            return line.toString();
        }

        @Override
        public void close() throws IOException {
            socket.close();
            System.clearProperty("scenead.host");
        }
    }

    /** Runs the main looper until {@code done}, for at most ten seconds. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        return await(10_000, done);
    }

    /** Runs the main looper until {@code done}, for at most {@code millis}. */
    public static boolean await(long millis, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Forgets the SDK's singletons, which outlive one test's Application, so that the next
     * SdkBootstrap.init starts from the stored state, as in a new process: SharedStateReset calls it
     * before each test's app starts.
     */
    public static void resetSdk() {
        // the sensors tracker (a holder singleton) outlives the test too: one made while consent was pending
        // builds its common properties only when that ends, which a reset PrivacyManager no longer tells it
        com.xm.ark.deviceActivate.PrivacyManager privacy =
                ReflectionHelpers.getStaticField(com.xm.ark.deviceActivate.PrivacyManager.class, "instance");
        if (privacy != null && privacy.isPrivacyAgreed()) {
            com.xm.ark.sensorsdata.SensorsDataTracker tracker = com.xm.ark.sensorsdata.SensorsDataTracker.getInstance();
            ReflectionHelpers.setField(tracker, "pendingEvents", null);
            tracker.flush(false);
        }
        // the statistics cache's thread of the SDK that goes: its queued writes would open the next SDK's database
        Object statistics = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(SdkTestSupport.class.getClassLoader(), "unnamed.StatisticsDispatcher"), "instance");
        if (statistics != null) {
            Object queue = ReflectionHelpers.getField(ReflectionHelpers.getField(
                    ReflectionHelpers.getField(statistics, "delegate"), "reporter"), "queue");
            android.os.Looper looper = ReflectionHelpers.<android.os.Handler>getField(queue, "handler").getLooper();
            looper.quit();
            try {
                looper.getThread().join(5_000); // the write under way ends on the old SDK's database
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (String className : new String[]{
                "com.xm.ark.deviceActivate.PrivacyManager",
                "com.xm.ark.deviceActivate.DeviceActivateManager",
                "com.xm.ark.adcore.oaid.OaidHelper",
                "com.xm.ark.statistics.StatisticsManager",
                "unnamed.StatisticsDispatcher",
                "com.xm.ark.statistics.cache.repository.StatDatabaseProvider",
                "com.xm.ark.standard.PermissionManager"}) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(SdkTestSupport.class.getClassLoader(), className), "instance", null);
        }
        ReflectionHelpers.setStaticField(com.xm.ark.deviceActivate.operation.OperationManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.xm.ark.adcore.oaid.OaidHelper.class, "lastRequestTime", -1L);
        ReflectionHelpers.setStaticField(com.xm.ark.adcore.ad.controller.AdController.class, "sInstance", null);
        ReflectionHelpers.setField(com.xm.ark.adcore.core.AuditModeManager.getInstance(), "notifyPending", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(com.xm.ark.base.services.ModuleService.class, "sModuleServiceMap")).clear();
        ReflectionHelpers.setStaticField(com.xm.ark.adcore.core.SdkBootstrap.class, "sApplication", null);
    }
}
