/*
 * Schedules one-shot or self-rescheduling broadcast alarms keyed by an int request code, using one
 * receiver registered at construction for the scheduler's action. scheduleAlarm builds a broadcast
 * PendingIntent that carries the request code as an extra, arms it with AlarmManager and records
 * an AlarmEntry in a SparseArray. The receiver looks the entry up by that extra, then either drops
 * it (one-shot) or re-arms it (repeating), and afterwards flushes statistics and writes a report
 * and a log line. cancelAlarm cancels the stored PendingIntent and forgets the entry, so the map
 * is the state shared by scheduling, receiving and cancelling.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 利用AlarmManager实现的倒计时
 */
public class AlarmScheduler {

    private AlarmManager alarmManager=null;


    /**
     * Extra key under which the request code travels in the broadcast Intent; the receiver reads
     * the id back with its own decode call, so both must yield the same key or every lookup falls
     * back to -1.
     */
    private static final String alarmIdKey =  StringDecoder.decode("");

    private AlarmReceiver alarmReceiver=null;
    private Context mContext=null;
    private String action=null;

    /**
     * Live alarms by request code: added by scheduleAlarm, removed by cancelAlarm or when a
     * one-shot alarm fires; scheduling the same code again replaces the entry, just as
     * FLAG_UPDATE_CURRENT reuses the PendingIntent for that code.
     */
    private SparseArray<AlarmEntry> alarmEntries=new SparseArray<AlarmEntry>();


    /**
     * The receiver is registered as soon as the instance exists, on the given context, and the
     * same action string serves as both the filter and the action of every alarm Intent.
     */
    public AlarmScheduler(Context context,String action){
        mContext=context;
        alarmManager=(AlarmManager)(context.getSystemService(
                StringDecoder.decode("")));
        alarmReceiver=new AlarmReceiver();
        this.action=action;
        registerReceiver();
    }

    private void registerReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        mContext.registerReceiver(alarmReceiver, intentFilter);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

    }



    /**
     * Cancelling needs the stored PendingIntent, so it only affects codes scheduled through this
     * instance that are still in the map; an unknown or already-fired one-shot code is silently
     * ignored.
     */
    public void cancelAlarm(int requestCode){

        AlarmEntry alarmEntry=alarmEntries.get(requestCode);
        if(alarmEntry!=null){
            alarmManager.cancel(alarmEntry.pendingIntent);
            alarmEntries.remove(requestCode);
        }
        if (Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }


    /**
     * requestCode是请求码，是每个PendingIntent的标识，唯一标识。
     * @param requestCode 请求码
     * @param when 距离触发的毫秒数
     * @param repeat 重复间隔毫秒数
     * @param isRepeat 决定记录的闹钟类型
     * @param callback 触发时对应的回调
     */
    public void scheduleAlarm(int requestCode,long when,long repeat,boolean isRepeat
    ,AlarmCallback callback){

        try{
            Intent intent = new Intent(this.action);
            intent.putExtra(alarmIdKey,requestCode);
            // FLAG_UPDATE_CURRENT表示如果存在的话就更新数据
            PushAutoTrackHelper.hookIntentGetBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent
                    = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, mContext, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // when is relative to now in wall-clock time: when=60000 targets about one minute
            // after this call.
            long triggerAtMillis = System.currentTimeMillis() + when;

            // The chosen type is only kept in the entry; the arming calls below pass RTC_WAKEUP
            // directly.
            int type = isRepeat?AlarmManager.RTC_WAKEUP:AlarmManager.RTC;
            if (Build.VERSION.SDK_INT >= 23) {
                //6.0,在Doze模式使用
                // 在Doze模式下，系统对应用的连接，定位和闹钟等活动进行计划外工作的限制
                // 调用它可以在Doze模式下做定时工作，同样是一次性闹钟
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            } else {
                // Before API 23 setWindow treats repeat as the window length: with when=60000 and
                // repeat=5000 delivery may happen anywhere from 60 to 65 seconds after now.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtMillis, repeat, pendingIntent);
            }

            // The entry is stored only after arming succeeded; if any earlier call throws, the
            // catch prints the trace and nothing is recorded.
            AlarmEntry alarmEntry= new AlarmEntry(pendingIntent,callback,isRepeat,
                    type,repeat);
            alarmEntries.put(requestCode,alarmEntry);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * 接收定时广播，需要重复时在收到广播后手动设置下一次的alarm
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            String currentAction = intent.getAction();
            if(action.equals(currentAction)){
                // -1 is the fallback when the extra is missing, and it finds an entry only if -1
                // was itself used as a request code.
                int id = intent.getIntExtra(StringDecoder.decode(""),-1);
                AlarmEntry alarmEntry=alarmEntries.get(id);

                if(alarmEntry!=null){
                    // 手动创建下一个定时器
                    if(!alarmEntry.repeating)
                    {
                        // Removing first frees the code for reuse, and the fired one-shot alarm
                        // can no longer be cancelled.
                        alarmEntries.remove(id);
                    }
                    else{

                        try{
                            // setExactAndAllowWhileIdle is one-shot, so repetition means re-arming
                            // the same PendingIntent from delivery time: intervalMillis=30000
                            // delivered at t fires next at about t+30000; failures are swallowed
                            // so reporting below still runs.
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(
                                        AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis()
                                                + alarmEntry.intervalMillis, alarmEntry.pendingIntent
                                );
                            }
                        }catch (Throwable e){

                        }

                    }

                    // Throws NullPointerException when the entry holds a null callback, which
                    // skips the flush, report and log steps below.
                    Objects.requireNonNull(alarmEntry.callback);

                    // Statistics are flushed and reported only once the SDK Application exists;
                    // the log line below is written either way.
                    if(SdkBootstrap.getApplication()!=null){
                        StatsManager.getInstance().flush();
                        JSONObject jsonObject = new JSONObject();
                        AdStatisticsReporter.reportEvent(
                                StringDecoder.decode(""),
                                jsonObject
                        );

                    }
                    DailyLogger.log(DailyLogger.getTimestamp()
                            + StringDecoder.decode(""));
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }

                }
            }
            if (Build.BRAND.equals("noah") &&
                    System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }
    }

    private  class AlarmEntry{
        PendingIntent pendingIntent=null;
        AlarmCallback callback=null;
        boolean repeating=false;
        long intervalMillis =-1; // the interval after the last and next trigger occur

        AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback,
                   boolean repeating, int type, long interval){
            this.pendingIntent=pendingIntent;
            this.callback=callback;
            this.repeating=repeating;
            this.intervalMillis=interval;
        }
    }

    /**
     * Has no methods; the scheduler only checks that one was supplied.
     */
    public interface AlarmCallback{
    }

}
