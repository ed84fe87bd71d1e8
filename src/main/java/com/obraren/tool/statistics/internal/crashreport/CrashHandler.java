package com.obraren.tool.statistics.internal.crashreport;

import com.quavafen.callshow.StringDecoder;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import unnamed.StringHelper;

/**
 * 崩溃输出
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = com.quavafen.callshow.StringDecoder.decode("");
    private static final String VERSION_NAME_KEY = com.quavafen.callshow.StringDecoder.decode("R1FKQ1lcWXhWXlQ=");
    private static final String VERSION_CODE_KEY = com.quavafen.callshow.StringDecoder.decode("R1FKQ1lcWXVYV1Q=");
    private static final String PACKAGE_NAME_KEY = com.quavafen.callshow.StringDecoder.decode("QVVbW1FUUnhWXlQ=");
    private static final String FILES_DIR_KEY = com.quavafen.callshow.StringDecoder.decode("V11UVUN3XkQ=");
    private static final String MODEL_KEY = com.quavafen.callshow.StringDecoder.decode("XFtcVVw=");
    private static final String RELEASE_KEY = com.quavafen.callshow.StringDecoder.decode("Q1FUVVFAUg==");
    private static final String BOARD_KEY = com.quavafen.callshow.StringDecoder.decode("U1tZQlQ=");
    private static final String BRAND_KEY = com.quavafen.callshow.StringDecoder.decode("U0ZZXlQ=");
    private static final String DEVICE_KEY = com.quavafen.callshow.StringDecoder.decode("VVFOWVNW");
    private static final String DISPLAY_KEY = com.quavafen.callshow.StringDecoder.decode("VV1LQFxSTg==");
    private static final String FINGERPRINT_KEY = com.quavafen.callshow.StringDecoder.decode("V11WV1VBR0ReXUU=");
    private static final String HOST_KEY = com.quavafen.callshow.StringDecoder.decode("WVtLRA==");
    private static final String ID_KEY = com.quavafen.callshow.StringDecoder.decode("U0FRXFR6Uw==");
    private static final String DEVICE_MODEL_KEY = com.quavafen.callshow.StringDecoder.decode("QVxXXlV+WFJSXw==");
    private static final String PRODUCT_KEY = com.quavafen.callshow.StringDecoder.decode("QUZXVEVQQw==");
    private static final String TAGS_KEY = com.quavafen.callshow.StringDecoder.decode("RVVfQw==");
    private static final String TIME_KEY = com.quavafen.callshow.StringDecoder.decode("RV1VVQ==");
    private static final String TYPE_KEY = com.quavafen.callshow.StringDecoder.decode("RU1IVQ==");
    private static final String USER_KEY = com.quavafen.callshow.StringDecoder.decode("REddQg==");
    private static final String TOTAL_STORAGE_KEY = com.quavafen.callshow.StringDecoder.decode("RVtMUVxgQ1lFUlZR");
    private static final String AVAILABLE_STORAGE_KEY = com.quavafen.callshow.StringDecoder.decode("UEJZWVxSVVpSYEVbSlFXVg==");
    private static final String CUSTOM_DATA_KEY = com.quavafen.callshow.StringDecoder.decode("UkFLRF9ec1dDUg==");
    private static final String STACK_TRACE_KEY = com.quavafen.callshow.StringDecoder.decode("QkBZU1tnRVdUVg==");

    private static final String FIRST_MARKER = com.quavafen.callshow.StringDecoder.decode("");
    private static final String SECOND_MARKER = com.quavafen.callshow.StringDecoder.decode("");
    private static final String THIRD_MARKER = com.quavafen.callshow.StringDecoder.decode("");

    private static final String MEMORY_KEY = com.quavafen.callshow.StringDecoder.decode("XFFVX0JK");

    private static final String DENSITY_KEY = com.quavafen.callshow.StringDecoder.decode("VVFWQ1lHTg==");

    private static final String MAX_MEMORY_KEY = com.quavafen.callshow.StringDecoder.decode("XFVAfVVeWERO");


    static final String FILE_NAME_KEY = com.quavafen.callshow.StringDecoder.decode("");
    static final String FILE_PREFIX = com.quavafen.callshow.StringDecoder.decode("");
    static final String FILE_SUFFIX = com.quavafen.callshow.StringDecoder.decode("");

    static final String EXTRA_FILE_NAME = com.quavafen.callshow.StringDecoder.decode("");

    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Context 对象.
     */
    Context appContext;

    private Properties reportProperties = new Properties();

    /**
     * 自定义附加数据
     */
    Map<String, String> customData = new HashMap<String, String>();

    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;

    /**
     * 捆绑附加额
     */
    Bundle extras = new Bundle();


    /**
     * 崩溃报告目录
     */
    private String reportDir = null;

    private boolean hasFatalMarker = false;
    private boolean hasOtherMarker = false;

    String getReportDir() {
        if (reportDir == null) {
            reportDir = Environment.getExternalStorageDirectory()
                    + com.quavafen.callshow.StringDecoder.decode("");
            reportDir = reportDir + com.quavafen.callshow.StringDecoder.decode("");
            reportDir = reportDir + com.quavafen.callshow.StringDecoder.decode("");
            File reportDirFile = new File(reportDir);
            if (!reportDirFile.exists()) {
                reportDirFile.mkdirs();
            }
        }
        return reportDir;
    }

    public static long getTotalStorage() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();

        return totalBlocks * blockSize;
    }

    private static CrashHandler sInstance;

    /**
     * @return the singleton
     */
    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    /**
     * 收集应用、设备信息和异常堆栈，并写入报告文件.
     *
     * @param exception
     *            要处理的异常，为 <code>null</code> 时使用一个新的异常代替.
     */
    public void handleException(Throwable exception) {
        if (exception == null) {
            exception = new Exception(com.quavafen.callshow.StringDecoder.decode(""));
        }

        // 显示一个Toast提示信息
        if (interactionMode == ReportingInteractionMode.TOAST) {
            new CrashToastThread(this).start();
        }

        // 使用PackageManager取出糟糕应用中的应用描述和控制信息
        // using PackageManager to get information about the package
        try {
            Context context = this.appContext;
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            if (pi != null) {
                reportProperties.put(VERSION_NAME_KEY, pi.versionName == null ? com.quavafen.callshow.StringDecoder.decode("")
                        : pi.versionName);
                reportProperties.put(VERSION_CODE_KEY, "" + pi.versionCode);
            } else {
                reportProperties.put(PACKAGE_NAME_KEY, com.quavafen.callshow.StringDecoder.decode(""));
            }
            reportProperties.put(PACKAGE_NAME_KEY, context.getPackageName());

            reportProperties.put(MODEL_KEY, Build.MODEL);
            reportProperties.put(RELEASE_KEY, Build.VERSION.RELEASE);
            reportProperties.put(BOARD_KEY, Build.BOARD);
            reportProperties.put(BRAND_KEY, Build.BRAND);
            reportProperties.put(DEVICE_KEY, Build.DEVICE);
            reportProperties.put(DISPLAY_KEY, Build.DISPLAY);
            reportProperties.put(FINGERPRINT_KEY, Build.FINGERPRINT);
            reportProperties.put(HOST_KEY, Build.HOST);
            reportProperties.put(ID_KEY, Build.ID);
            reportProperties.put(DEVICE_MODEL_KEY, Build.MODEL);

            //获取version code
            int versionCode = AppUtils.getAppVersionCode();
            reportProperties.put(PRODUCT_KEY, Build.PRODUCT + com.quavafen.callshow.StringDecoder.decode("") + com.quavafen.callshow.StringDecoder.decode("") + versionCode);

            reportProperties.put(TAGS_KEY, Build.TAGS);
            reportProperties.put(TIME_KEY, "" + Build.TIME);
            reportProperties.put(TYPE_KEY, Build.TYPE);
            reportProperties.put(USER_KEY, Build.USER);
            reportProperties.put(TOTAL_STORAGE_KEY,"" + getTotalStorage());

            // 数据分区可用空间
            StatFs dataStat = new StatFs(Environment.getDataDirectory().getPath());
            long dataBlockSize = dataStat.getBlockSize();
            long availableBlocks = dataStat.getAvailableBlocks();
            reportProperties.put(AVAILABLE_STORAGE_KEY,"" + availableBlocks * dataBlockSize);
            reportProperties.put(FILES_DIR_KEY, context.getFilesDir().getAbsolutePath());

            // mem
            MemoryUtil memoryUtil = new MemoryUtil(appContext);
            String mem = memoryUtil.getMemoryInfo();
            if (mem != null) {
                reportProperties.put(MEMORY_KEY, mem);
            } else {
                reportProperties.put(MEMORY_KEY, com.quavafen.callshow.StringDecoder.decode(""));
            }

            reportProperties.put(DENSITY_KEY, String.valueOf(context.getResources().getDisplayMetrics().density));
            reportProperties.put(MAX_MEMORY_KEY, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + com.quavafen.callshow.StringDecoder.decode(""));

        } catch (Exception e) { // 设置包信息出错
            // can't get information about package
            CrashLog.errorWithThrowable(TAG,com.quavafen.callshow.StringDecoder.decode(""), e);
        }

        {
            String customInfo = "";
            // 获取自定义错误信息
            for (Map.Entry<String, String> currentEntry : customData.entrySet()) {
                String key = currentEntry.getKey();
                String value = currentEntry.getValue();
                customInfo = StringHelper.appendTwoStrings(StringHelper.newBuilderWith(customInfo).append(key).append(com.quavafen.callshow.StringDecoder.decode("")), value, "\n");
            }
            reportProperties.put(CUSTOM_DATA_KEY, customInfo);
        }

        // 捕获异常
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        printWriter.append(exception.getMessage());
        exception.printStackTrace(printWriter);
        CrashLog.stackTraceToString(exception);

        Throwable cause = exception.getCause();
        // 附加到写出队列的内容
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        reportProperties.put(STACK_TRACE_KEY, result.toString());
        printWriter.close();

        hasFatalMarker = false;
        hasOtherMarker = false;
        String fileName = null;

        try {
            CrashLog.debug(TAG,com.quavafen.callshow.StringDecoder.decode(""));
            long curTime = System.currentTimeMillis();
            // 建立文件并写入闪存
            String fileNameKey = reportProperties.getProperty(FILE_NAME_KEY);

            fileName = getReportDir() + (fileNameKey != null ? FILE_PREFIX : "") + com.quavafen.callshow.StringDecoder.decode("") + curTime + FILE_SUFFIX;
            File outputFile = new File(fileName);
            FileOutputStream fos = new FileOutputStream(outputFile, true);
            CrashLog.info(TAG, fileName, this);

            String stackTrace = reportProperties.getProperty(STACK_TRACE_KEY);
            if (stackTrace.contains(FIRST_MARKER) && stackTrace.contains(SECOND_MARKER)) {
                hasFatalMarker = true;
            } else if (stackTrace.contains(THIRD_MARKER)) {
                hasOtherMarker = true;
            }
            stackTrace = stackTrace.replaceAll(com.quavafen.callshow.StringDecoder.decode("bUZkXg=="), "\n");
            reportProperties.setProperty(STACK_TRACE_KEY, stackTrace);
            storeProperties(fos, reportProperties);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            CrashLog.errorWithThrowable(TAG,com.quavafen.callshow.StringDecoder.decode(""), e);
            fileName = null;
        }

        CrashLog.info(TAG, fileName, this);
    }


    /**
     * 处理未决报告
     */
    public void processPendingReports() {
        String[] reports = null;
        if (appContext != null) {
            File reportFolder = new File(getReportDir());
            reports = reportFolder.list(new CrashFileFilter(this));
        }

        if (reports != null && reports.length > 0) {
            boolean oneIsNative = true;
            for (String name : reports) {
                if (!name.startsWith(FILE_PREFIX)) {
                    oneIsNative = false;
                    break;
                }
            }

            if (interactionMode == ReportingInteractionMode.SILENT || interactionMode == ReportingInteractionMode.TOAST
                    || (interactionMode == ReportingInteractionMode.NOTIFICATION && oneIsNative)) {
                if (interactionMode == ReportingInteractionMode.TOAST) {
                    Toast.makeText(appContext, extras.getInt(com.quavafen.callshow.StringDecoder.decode("")), Toast.LENGTH_LONG).show();
                }
                new PendingReportThread().start();
            } else if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                // 以通知栏提示最新的报告文件
                CrashHandler handler = CrashHandler.getInstance();
                String reportFileName = reports[reports.length - 1];
                NotificationManager notificationManager = (NotificationManager) handler.appContext
                        .getSystemService(com.quavafen.callshow.StringDecoder.decode(""));
                int icon = handler.extras.containsKey(com.quavafen.callshow.StringDecoder.decode(""))
                        ? handler.extras.getInt(com.quavafen.callshow.StringDecoder.decode(""))
                        : android.R.drawable.stat_notify_error;
                CharSequence tickerText = handler.appContext.getText(handler.extras.getInt(com.quavafen.callshow.StringDecoder.decode("")));
                long when = System.currentTimeMillis();
                CharSequence contentTitle = handler.appContext.getText(handler.extras.getInt(com.quavafen.callshow.StringDecoder.decode("")));
                CharSequence contentText = handler.appContext.getText(handler.extras.getInt(com.quavafen.callshow.StringDecoder.decode("")));
                notificationManager.cancel(1008);

                Intent intent = new Intent(handler.appContext, CrashReportDialog.class);
                intent.putExtra(EXTRA_FILE_NAME, reportFileName);
                CrashLog.info(TAG, reportFileName, handler);
                Context context = handler.appContext;
                PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(handler.appContext);
                builder.setSmallIcon(icon).setContentTitle(contentTitle).setContentText(contentText)
                        .setContentIntent(contentIntent).setWhen(when).setTicker(tickerText);
                Notification notification = builder.build();
                notificationManager.notify(1008, notification);
                PushAutoTrackHelper.onNotify(notificationManager, 1008, notification);
            }
        }
    }

    /**
     * 使用特定的CrashHandler数据进行注册.
     */
    public void init(Context ctx) {
        // this should be used before any initialization
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // register current handler
        Thread.setDefaultUncaughtExceptionHandler(this);
        appContext = ctx;
    }

    /**
     * 恢复默认处理器.
     */
    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * 设置交互模式.
     *
     * @param mode
     *            交互模式
     */
    public void setInteractionMode(ReportingInteractionMode mode) {
        interactionMode = mode;
    }


    /**
     * 设置收集的额外
     */
    public void setExtras(Bundle collectValue) {
        extras = collectValue;
    }


    /**
     * 存储属性
     *
     * @param fos
     *            指定的属性输出流
     * @throws IOException
     *             写入出错时。
     */
    public synchronized void storeProperties(OutputStream fos, Properties props) throws IOException {
        if (props == null) {
            return;
        }
        final String lineSeparator = System.getProperty(com.quavafen.callshow.StringDecoder.decode("XV1WVR5AUkZWQVBAV0I="));
        final String nlEscape = (lineSeparator == null) ? "\n" : lineSeparator;
        final int initSize = 200;
        final Date d = new Date();
        final StringBuilder lineBuilder = new StringBuilder(initSize);
        final OutputStreamWriter dataOutputStream = new OutputStreamWriter(fos, com.quavafen.callshow.StringDecoder.decode("ZGB+HQg="));
        dataOutputStream.write(com.quavafen.callshow.StringDecoder.decode(""));
        dataOutputStream.write(d.toString());
        dataOutputStream.write(nlEscape);

        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            lineBuilder.append((String) entry.getKey());
            lineBuilder.append('=');
            lineBuilder.append((String) entry.getValue());
            lineBuilder.append(nlEscape);
            dataOutputStream.write(lineBuilder.toString());
            lineBuilder.setLength(0);
        }
        dataOutputStream.flush();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // 尝试在停掉应用前处理异常信息
        try {
            // 在处理异常之前恢复默认处理器，以防处理时再抛出异常
            restoreDefaultHandler();
            handleException(ex);
        } catch (Exception e) {
            // 处理异常处理器抛出的异常
            // let handler muffle internal errors
        }

        // 里这里用于让Toast显示信息完成
        if (interactionMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                CrashLog.errorWithThrowable(TAG,com.quavafen.callshow.StringDecoder.decode(""), e);
            }
        }

        // 静默模式交给原默认处理器
        if (interactionMode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // 记录日志并关闭自己的进程
            String errorText = com.quavafen.callshow.StringDecoder.decode("");
            try {
                // try to get application's name to make user understand who crashed
                PackageManager packMan = appContext.getPackageManager();
                CharSequence appName = packMan.getApplicationInfo(appContext.getPackageName(), 0)
                        .loadLabel(appContext.getPackageManager());
                errorText = appName + com.quavafen.callshow.StringDecoder.decode("") + ex.getMessage();
                CrashLog.errorWithThrowable(TAG, errorText, ex);

            } catch (PackageManager.NameNotFoundException e) {
                // nothing to do here
                // we do not need application's name - we will kill it anyway
                CrashLog.errorWithThrowable(TAG,com.quavafen.callshow.StringDecoder.decode(""), e);
            } finally {
                CrashLog.info(TAG, com.quavafen.callshow.StringDecoder.decode("") + android.os.Process.myPid(), this);

                // 杀死进程!!!
                android.os.Process.killProcess(android.os.Process.myPid());

                // 退出系统虚拟机
                System.exit(10);
            }
        }
    }


    /**
     * 一个线程对象发送报表文件.
     */
    final class PendingReportThread extends Thread {
        private String fileName = null;


        void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void run() {
            try {
                sendReportFile(CrashHandler.this, appContext, fileName);
            } catch (Exception e) {
                CrashLog.error(com.quavafen.callshow.StringDecoder.decode(""), "", this);
            }
        }
    }


    /**
     * 读取报告文件，然后启动后续处理线程.
     */
    static void sendReportFile(CrashHandler crashHandler, Context context, String fileName) {
        Objects.requireNonNull(crashHandler);
        File file = new File(fileName);

        if (!file.isDirectory()) {
            StringBuilder bodyBuilder = new StringBuilder();
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader br = null;

            try {
                is = new FileInputStream(file);
                isr = new InputStreamReader(is);
                br = new BufferedReader(isr);

                String line = "";
                while ((line = br.readLine()) != null) {
                    bodyBuilder.append(line).append("\n");
                }
            } catch (Exception e) {
                com.quavafen.callshow.StringDecoder.decode("");
                e.getMessage();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String[] items = fileName.split(com.quavafen.callshow.StringDecoder.decode(""));
        if (items != null && items.length > 0) {
            fileName = items[items.length - 1];
        }

        new CrashTipThread(crashHandler).start();

    }

}
