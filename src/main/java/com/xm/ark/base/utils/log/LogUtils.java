package com.xm.ark.base.utils.log;

import android.util.Log;

import com.xm.ark.adcore.core.SdkBootstrap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * SDK 日志开关与本地日志文件
 */
public class LogUtils {

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * 调试开关或 SDK 调试模式打开时输出日志
     */
    public static boolean isLogEnable() {
        return sDebug || SdkBootstrap.isDebugMode();
    }

    public static void v(String tag, String msg, String extra) {
        if (isLogEnable()) {
            Log.v(tag, msg + extra);
        }
    }

    public static void w(String tag, String msg) {
        if (isLogEnable()) {
            Log.w(tag, msg);
        }
    }

    /**
     * 应用私有目录 logs/ 下的日志文件
     */
    public static LocalLogFile saveLocal(String fileName) {
        File dir = new File(SdkBootstrap.getApplication().getFilesDir(), "logs");
        return new LocalLogFile(new File(dir, fileName));
    }

    /**
     * 追加写入的日志文件
     */
    public static class LocalLogFile {

        private final File file;

        LocalLogFile(File file) {
            this.file = file;
        }

        public synchronized void writeContent(String content) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(content);
                writer.write('\n');
            } catch (IOException ignored) {
            }
        }
    }
}
