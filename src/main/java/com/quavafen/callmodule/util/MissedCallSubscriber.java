/*
 * Runs on the I/O thread when subscribed. If the call-log permission is held, it scans today's
 * entries and emits at most one missed call that has not already been stored, then completes. When
 * permission is missing or the context is gone, it completes without emitting, so no notification
 * is shown.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.provider.CallLog;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.List;

final class MissedCallSubscriber implements ObservableOnSubscribe<CallLogEntity> {
    final WeakReference<Context> contextRef;

    MissedCallSubscriber(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void subscribe(ObservableEmitter<CallLogEntity> emitter) throws Exception {
        boolean hasMissed = false;
        if (CallLogNotifier.hasCallLogPermission(contextRef.get())) {
            List<CallLogEntity> entityList = CallLogNotifier.queryCallLog(contextRef.get());
            for (CallLogEntity entity : entityList) {
                if (entity.getType() == CallLog.Calls.MISSED_TYPE
                        && !CallLogNotifier.hasCallRecord(entity.getCallId())) {
                    //未接电话
                    if (!hasMissed) {
                        emitter.onNext(entity);
                        hasMissed = true;
                    }
                }
            }
        }
        // Completion happens on every path, so the stream ends even when nothing was emitted.
        emitter.onComplete();
    }
}
