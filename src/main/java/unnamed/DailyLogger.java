/*
 * Writes log lines to a local file whose name is a decoded constant, but only when the scene
 * params allow file logging. initLogger gets or reuses an AlarmScheduler from SpStore, writes a
 * timestamped start line and schedules alarm 4. The writer field is used only by initLogger; log
 * goes straight to writeLog.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyLogger {

    private static final String logFileName = StringDecoder.decode("");
    private static AlarmScheduler logWriter;

    static void log(String content) {
        writeLog(content);
    }

    public static void initLogger() {

        // On a repeat call the existing alarm 4 is cancelled before it is scheduled again below.
        if (logWriter != null) {
            logWriter.cancelAlarm(4);
        } else {
            logWriter = SpStore.getInstance(SdkBootstrap.getApplication())
                    .getStore(StringDecoder.decode(""));
        }

        writeLog(getTimestamp()
                + StringDecoder.decode(""));

        // Passes 300000 ms and 1500000 ms (5 and 25 minutes); the anonymous callback overrides
        // nothing.
        logWriter.scheduleAlarm(4, 5 * 60 * 1000L,
                25 * 60 * 1000L, true,
                new AlarmScheduler.AlarmCallback() {
                });
    }

    private static void writeLog(String content) {
        if (SdkBootstrap.isDebugMode()) {
            StringDecoder.decode("");
        }

        // Null scene params skip the write, because the null check runs before isCanWriteLogFile.
        if (SdkBootstrap.getSceneParams() != null
                && SdkBootstrap.getSceneParams().isCanWriteLogFile()) {
            LogUtils.saveLocal(logFileName).writeContent(content);
        }
    }

    public static String getTimestamp() {
        Date date = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        return simpleDateFormat.format(date);
    }
}
