/*
 * Tracks app usage around one target activity: it counts that activity's resumes per calendar day
 * and stores the count with its day in shared preferences. The first start of the target activity
 * creates a TaskScheduler that runs DelayedTask with a 60000 ms delay and a 180000 ms period. Each
 * run measures the session, saves the counters, runs an object built from duration and count on a
 * background thread, then posts resetSession to the UI thread. Activity starts, page events and
 * that task all share sessionStartTime, sessionDuration and pendingReset.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.oOoooOO0;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.o00OO0o0;
import com.quavafen.callshow.StringDecoder;

import java.util.Calendar;

public class ScreenTimeTracker {
    /**
     * Created once, on the first start of the target activity, and never cleared here; being
     * non-null is all isTimerRunning checks.
     */
    private TaskScheduler timer;
    /**
     * Bound to resetSession once, so every DelayedTask run posts the same Runnable.
     */
    private final Runnable resumeTask;
    /**
     * Wall-clock milliseconds when the session opened; 0 means no session is open, which
     * onActivityStarted uses to decide whether to open one.
     */
    private long sessionStartTime;
    private long sessionDuration;
    /**
     * Set by a type-0 page event; the next resetSession consumes it and closes the session instead
     * of starting a new one.
     */
    private boolean pendingReset;

    public static final String keyPrefix = StringDecoder.decode("");
    /**
     * Resumes of the target activity counted for lastDay.
     */
    private int dailyCount;
    private SharePrefenceUtils prefs;
    /**
     * Day of year (1 to 366) that dailyCount belongs to; a mismatch with today marks a day change.
     */
    private int lastDay;
    private final String activityClassName;
    /**
     * The static block assigns an empty array, so matchesSkipList matches no name.
     */
    public static final String[] skipActivityNames;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        skipActivityNames = new String[0];
    }

    /**
     * On a day change the count drops to 0 in memory only; preferences keep the old values until
     * saveCounters runs.
     */
    public ScreenTimeTracker(String activityClassName) {
        this.activityClassName = activityClassName;
        this.resumeTask = this::resetSession;
        this.sessionStartTime = 0;
        this.sessionDuration = 0;
        this.pendingReset = false;

        // 初始化SP存储
        prefs = new SharePrefenceUtils(oOoooOO0.o00000OO(), StringDecoder.decode(""));
        dailyCount = prefs.getInt(StringDecoder.decode(""));
        lastDay = prefs.getInt(StringDecoder.decode(""));

        // 跨天重置逻辑
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay != currentDay) {
            dailyCount = 0;
            lastDay = currentDay;
        }
    }

    /**
     * 检查是否需要跳过页面事件
     */
    private boolean matchesSkipList(String activityName) {
        // Substring test, so one entry can cover several activity names.
        for (String skipName : skipActivityNames) {
            if (activityName.contains(skipName)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;

    }

    /**
     * 获取当前会话总秒数（毫秒转秒）
     */
    private int getSessionSeconds() {
        // Integer division truncates: 59999 ms gives 59 s.
        int seconds = (int) (sessionDuration / 1000);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return seconds;
    }

    /**
     * 判断当前是否是目标Activity
     */
    private boolean isTargetActivity(Activity activity) {
        // Exact match on the fully qualified name, so subclasses of the target do not count.
        boolean isTarget = activity.getClass().getCanonicalName().equals(activityClassName);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isTarget;
    }

    /**
     * 获取会话时间差（毫秒）
     */
    private long getElapsedTime() {
        long elapsed = System.currentTimeMillis() - sessionStartTime;
        for (int index = 0; index < 10; index++) {
        }
        return elapsed;
    }

    /**
     * 上报会话数据并重置状态
     */
    private void reportSession() {
        // Duration is fixed first, then the day rollover is applied and saved, so the background
        // task receives the values just persisted.
        sessionDuration = getElapsedTime();
        updateDailyCount(false);
        saveCounters();

        // 异步执行上报
        CommonCachedExecutors.runInThread(new o00OO0o0(sessionDuration, dailyCount));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 更新每日计数
     */
    private void updateDailyCount(boolean isResume) {
        // On a new day the count restarts at 1, whatever isResume is; otherwise only resumes add
        // one. Example: stored day 120 with count 5; a resume on day 121 gives 1, a second gives
        // 2, while a report on day 120 leaves 5.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay != currentDay) {
            dailyCount = 1;
            lastDay = currentDay;

        } else if (isResume) {
            dailyCount++;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private boolean isTimerRunning() {
        // 是否与定时器建立连接
        boolean running = timer != null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return running;
    }

    /**
     * 持久化计数器数据
     */
    private void saveCounters() {
        // Both keys are written together so count and day stay paired in storage.
        prefs.putInt(StringDecoder.decode(""), dailyCount);
        prefs.putInt(StringDecoder.decode(""), lastDay);

        for (int i = 0; i < 10; i++) {
        }


    }

    // ------------------- 生命周期回调 -------------------

    public void onActivityResumed(Activity activity) {
        // Only the target activity's resumes are counted.
        if (!isTargetActivity(activity)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Saved immediately, so the count survives the process ending before the next report.
        updateDailyCount(true);
        saveCounters();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Any activity's start reaches here, but the timer is only created by the target activity;
     * after that each start either refreshes the open session's duration or opens a session.
     */
    public void onActivityStarted(Activity activity) {
        // 第一次启动Activity则与定时器建立联系, 延迟1分钟(60000),每间隔3分钟(180000)
        if ((timer == null) && (isTargetActivity(activity))) {
            timer = new TaskScheduler();
            timer.schedule(new DelayedTask(), 60000, 180000);
            StringDecoder.decode("");
        }

        if (isTimerRunning()) {
            StringDecoder.decode("");

            // A non-zero start means a session is already open, so only its running duration is
            // refreshed.
            if (sessionStartTime != 0) {
                // 当前app 程序会话时间
                sessionDuration = getElapsedTime();
                StringDecoder.decode("");
                getSessionSeconds();
                StringDecoder.decode("");

            } else {
                // Opening a session records the start and calls stop on the timer; a type-0 page
                // event is what calls start again.
                if (!matchesSkipList(activity.getClass().getSimpleName())) {
                    sessionStartTime = System.currentTimeMillis();


                    if (timer != null) {
                        timer.stop();
                    }
                    StringDecoder.decode("");

                } else {
                    StringDecoder.decode("");
                }
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posted to the UI thread after each report: with no pending page event it opens a new session
     * at the current time; with one it clears the flag and closes the session, so the next
     * activity start opens a fresh one.
     */
    public void resetSession() {
        StringDecoder.decode("");
        if (pendingReset) {
            pendingReset = false;
            sessionStartTime = 0;

        } else {
            sessionStartTime = System.currentTimeMillis();

        }
        sessionDuration = 0; // 新会话开始,程序会话持续时间重置

        for (int t = 0; t < 10; t++) {
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Ignored until the timer exists; the duration is refreshed for every event type, but only
     * type 0 changes state.
     */
    public void onPageEvent(Activity activity, int eventType) {
        if (!isTimerRunning()) {

            for (int i = 0; i < 10; i++) {
            }

            return;
        }

        sessionDuration = getElapsedTime();

        switch (eventType) {
            case 0:
                if (matchesSkipList(activity.getClass().getSimpleName())) {
                    StringDecoder.decode("");
                    activity.getClass().getSimpleName();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                StringDecoder.decode("");
                // Marks the session for closing at the next resetSession and starts the timer
                // again, undoing the stop made when the session opened.
                pendingReset = true;
                timer.start();
                break;
        }

        StringDecoder.decode("");
        getSessionSeconds();
        StringDecoder.decode("");

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


    }

    // ------------------- 内置延迟任务类 -------------------
    private class DelayedTask implements Runnable {
        @Override
        public void run() {
            // The report runs before resetSession is posted, so it captures the session's duration
            // before the start time changes.
            reportSession();

            ThreadUtils.runInUIThread(ScreenTimeTracker.this.resumeTask);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    }

}
