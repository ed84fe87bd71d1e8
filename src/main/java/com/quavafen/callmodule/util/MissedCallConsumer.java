/*
 * Receives the entity emitted by MissedCallSubscriber on the main thread and shows its
 * notification, doing nothing if the entity is null or the context has already been collected.
 */
package com.quavafen.callmodule.util;

import android.content.Context;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class MissedCallConsumer implements Consumer<CallLogEntity> {
    final WeakReference<Context> contextRef;

    MissedCallConsumer(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void accept(CallLogEntity entity) throws Exception {
        if(entity != null && contextRef.get() != null) {
            CallLogNotifier.showMissedCallNotification(entity, contextRef.get());
        }
    }
}
