/*
 * Finds today's newest missed call that has not been notified yet and shows one notification for
 * it. scheduleMissedCallCheck passes a weak context to MissedCallSubscriber, which checks
 * permission, reads the call log through queryCallLog and filters out calls already stored with
 * hasCallRecord on an I/O thread. MissedCallConsumer then calls showMissedCallNotification on the
 * main thread. That method saves the call through saveCallEntity after posting, so the next check
 * skips it. The ObjectBox box in callLogBox is shared by both store methods and opened on first
 * use.
 */
package com.quavafen.callmodule.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallReceiver;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callmodule.data.model.CallLogEntity_;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.bucket.DeviceInfoProvider;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CallLogNotifier {
    public static final int DEFAULT_VALUE = 0;
    private static final Uri callLogUri = CallLog.Calls.CONTENT_URI;
    /**
     * Static and shared by hasCallRecord and saveCallEntity; whichever runs first opens the box,
     * and later calls reuse it.
     */
    private static Box<CallLogEntity> callLogBox;

    /**
     * These six decoded column names must stay the same as the names queryCallLog decodes when it
     * reads each row, or the column lookups there no longer match this projection.
     */
    private static final String[] callLogProjection = {
            StringDecoder.decode("X1VVVQ=="),
            StringDecoder.decode("X0FVUlVB"),
            StringDecoder.decode("VVVMVQ=="),
            StringDecoder.decode("VUFKUURaWFg="),
            StringDecoder.decode("RU1IVQ=="),
            StringDecoder.decode("bl1c")
    };

    /**
     * The context is held weakly so the pending background query does not keep it alive. The
     * returned Disposable is only queried, not stored, so a started check runs to completion and
     * cannot be cancelled from here.
     */
    public static void scheduleMissedCallCheck(Context context) {
        WeakReference<Context> contextRef = new WeakReference<>(context);
        Observable.create(new MissedCallSubscriber(contextRef))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MissedCallConsumer(contextRef))
                .isDisposed();
    }

    /**
     * A null context counts as no permission. Below API 23 permissions are granted at install
     * time, so the check simply returns true.
     */
    static boolean hasCallLogPermission(Context context) {
        if (context == null) return false;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3J7emh/fnM=")) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    static List<CallLogEntity> queryCallLog(Context context){
        // The decoded sort order passed here determines row order, and the date check below stops
        // at the first old row, so it depends on this ordering.
        Cursor cursor = context.getContentResolver().query(callLogUri,callLogProjection,null,null,StringDecoder.decode(""));
        List<CallLogEntity> entityList = new ArrayList<>();
        // A null cursor gives an empty list, so the subscriber emits nothing.
        if(cursor != null) {
            while (cursor.moveToNext()){
                String name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("X1VVVQ==")));
                String numberStr = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("X0FVUlVB")));
                long date = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("VVVMVQ==")));
                int duration = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("VUFKUURaWFg=")));
                int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("RU1IVQ==")));
                int callId = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("bl1c")));


                // A row whose number does not match the pattern is skipped but does not end the
                // scan; only the date check below ends it early.
                Pattern pattern = Pattern.compile(StringDecoder.decode("bR8Ha2xXF2sc"));
                if(!pattern.matcher(numberStr).matches()){
                    continue;
                }

                // entries are sorted, so stop at the first one older than today
                if(daysBetween(new Date(date), new Date()) >= 1){
                    break;
                }

                CallLogEntity entity = new CallLogEntity();
                entity.setCallId(callId);
                entity.setName(name);
                // Spaces are stripped before storing, so "138 0013 8000" is saved as
                // "13800138000", and that form is shown in the notification and sent with its
                // intent.
                entity.setNumber(numberStr.replace(" ", ""));
                entity.setDate(date);
                // The call duration from the log is stored in the entity's time field.
                entity.setTime(duration);
                entity.setType(type);
                entityList.add(entity);
            }
            cursor.close();
        }
        return entityList;
    }

    public static boolean hasCallRecord(long callId) {
        if(callLogBox == null){
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
        }
        // Any stored row with this call id counts as a record. The int id from the cursor is
        // widened to long here.
        return callLogBox.query().equal(CallLogEntity_.callId,callId).build().count() > 0;
    }

    public static void saveCallEntity(CallLogEntity entity){
        if(callLogBox == null){
            callLogBox = ObjectBox.INSTANCE.getStore().boxFor(CallLogEntity.class);
        }
        // Once stored, hasCallRecord returns true for this call id, which keeps the same missed
        // call from being notified on later checks.
        callLogBox.put(entity);
    }

    /**
     * 计算两个日期之间相差的天数
     * @param before 一个日期
     * @param after 另一个日期
     * @return 相差天数
     */
    public static long daysBetween(Date before, Date after)
    {
        // Both dates are cut to midnight in the default time zone before subtracting, so Monday
        // 23:00 and Tuesday 01:00 give 1 although they are two hours apart. The absolute value
        // makes argument order irrelevant.
        Calendar cal = Calendar.getInstance();
        cal.setTime(before);
        cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(after);
        cal2.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal2.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal2.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal2.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
        return Math.abs((cal2.getTime().getTime() - cal.getTime().getTime()) / (1000L * 3600L * 24L));
    }

    static void showMissedCallNotification(CallLogEntity entity, Context context) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("X1tMWVZaVFdDWl5a"));
        // Every notification uses the same fixed id, and the cancel just below removes the last
        // one, so at most one missed-call notification is visible at a time.
        final int notificationId = 10294;
        notificationManager.cancel(notificationId);
        try {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelID = DeviceInfoProvider.getContext().getPackageName() + StringDecoder.decode("");
                // The channel is created on every call. Re-creating an existing channel id keeps
                // the settings the user chose, and this channel has sound, lights and vibration
                // turned off.
                NotificationChannel channel = new NotificationChannel(channelID, StringDecoder.decode(""), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(false);
                channel.enableLights(false);
                channel.setVibrationPattern(new long[] { 0L });
                channel.setSound((Uri)null, (AudioAttributes)null);
                notificationManager.createNotificationChannel(channel);
                builder = new Notification.Builder(context,channelID);
            } else {
                //noinspection deprecation
                builder = new Notification.Builder(context);
            }

            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_miss_call_remote_view);

            // Tapping the tel button sends this broadcast to CallReceiver with the stripped number
            // as an extra.
            Intent intent = new Intent(context, CallReceiver.class);
            intent.setAction(StringDecoder.decode("UlVUXEMdVFdbX25WWVNb"));
            intent.putExtra(StringDecoder.decode(""), entity.getNumber());
            // The analytics helper calls wrap the getBroadcast call on both sides so the SDK can
            // link the pending intent to the notification shown later.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 2 with FLAG_UPDATE_CURRENT reuses a single pending intent and replaces
            // its extras, so the button always carries the number from the latest notification.
            PendingIntent callIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(callIntent, context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            contentView.setOnClickPendingIntent(R.id.tel, callIntent);
            // When the caller has no saved name, the number is shown as the title.
            contentView.setTextViewText(R.id.title, TextUtils.isEmpty(entity.getName()) ? entity.getNumber() : entity.getName());
            contentView.setTextViewText(R.id.sub_title,StringDecoder.decode("") + new SimpleDateFormat(StringDecoder.decode("")).format(entity.getDate()));

            String name = entity.getName();
            // Names over seven characters are cut to their first six plus a decoded suffix; a name
            // of exactly seven is kept whole. This affects only the standard title, not the custom
            // view.
            if(name != null && name.length() > 7){
                name = name.substring(0,6)+StringDecoder.decode("");
            }

            builder.setTicker(StringDecoder.decode(""))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(TextUtils.isEmpty(name) ? entity.getNumber() : name)
                    .setContentText(StringDecoder.decode("") + new SimpleDateFormat(StringDecoder.decode("")).format(entity.getDate()))
                    .setOnlyAlertOnce(true);

            // API 24 and later use setCustomContentView; older versions fall back to setContent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setCustomContentView(contentView);
            } else {
                builder.setContent(contentView);
            }
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            // The call is saved only after notify succeeds. If any step throws, the catch below
            // skips the save, so the same call is offered again on the next check.
            saveCallEntity(entity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
