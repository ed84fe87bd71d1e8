package com.xm.ark.statistics;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.statistics.cache.repository.StatDatabaseProvider;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.SdkTestSupport;

/**
 * The SDK's events are cached in Room and uploaded in a batch; the upload's answer marks them uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsCacheTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final ExecutorService db = Executors.newSingleThreadExecutor();

    private SdkTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        // the test starts the SDK again with its own parameters: the app's start began it waiting for the consent
        SdkTestSupport.resetSdk();
        server = new SdkTestSupport.Server();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        db.shutdown();
    }

    @Test
    public void recordedEventIsCachedUploadedAndMarked() throws Exception {
        SdkBootstrap.init(app, SceneAdParams.builder().setChannel("store").setPrivacyMode(1).build());
        StatisticsManager.getInstance(app).reportEvent("app_start", new JSONObject().put("k", "v"));

        // the event is cached; one flush uploads it (a flush also deletes the rows already marked uploaded)
        assertTrue(SdkTestSupport.await(() -> "app_start".equals(cached("stat_event_name"))));
        String[] sessionId = {""};
        assertTrue(SdkTestSupport.await(() -> !(sessionId[0] = cached("session_id")).isEmpty()));
        StatisticsManager.getInstance(app).flushPendingEvents(false);
        assertTrue(SdkTestSupport.await(() -> uploaded().contains(sessionId[0])));
        assertTrue(SdkTestSupport.await(() -> "1".equals(cached("uploaded"))));
    }

    /** The column of the one cached event, or "" when there is none yet. */
    private String cached(String column) {
        Callable<String> query = () -> {
            try (Cursor cursor = StatDatabaseProvider.getDatabase().query("SELECT " + column + " FROM table_stat_event", null)) {
                return cursor.moveToFirst() ? cursor.getString(0) : "";
            } catch (SQLiteException notYet) {
                // the SDK's thread may still be creating its database's table
                if (!String.valueOf(notYet.getMessage()).contains("no such table")) {
                    throw notYet;
                }
                return "";
            }
        };
        try {
            return db.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stat uploads received by the server (gzipped bodies), as text. */
    private String uploaded() {
        StringBuilder text = new StringBuilder();
        for (byte[] body : server.requests) {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                text.append(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception notGzip) {
                // another request of the SDK
            }
        }
        return text.toString();
    }
}
