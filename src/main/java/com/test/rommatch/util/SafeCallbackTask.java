/*
 * Runs a JsonCallbackTask built from the same callback, JSON and model class, catching any
 * Exception from parsing, casting or the callback and only printing its stack trace, so the
 * posting thread keeps running.
 */
package com.test.rommatch.util;

import unnamed.ResultConsumer;

public final class SafeCallbackTask implements Runnable {
    public final ResultConsumer callback;
    public final String json;
    public final Class modelClass;

    @Override
    public final void run() {
        JsonCallbackTask task = new JsonCallbackTask(this.callback, this.json, this.modelClass);

        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SafeCallbackTask(ResultConsumer callback, String json, Class modelClass) {
        this.callback = callback;
        this.json = json;
        this.modelClass = modelClass;
    }
}
