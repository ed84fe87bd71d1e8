/*
 * Parses the stored JSON with Gson into an instance of the stored model class, casts it to
 * BaseModel, wraps it with ApiResult.of and passes it to the callback when run.
 */
package com.test.rommatch.util;

import com.google.gson.Gson;
import com.xm.ark.base.net.BaseModel;

import unnamed.ApiResult;
import unnamed.ResultConsumer;

public final class JsonCallbackTask implements Runnable {
    public final ResultConsumer callback;
    public final String json;
    public final Class modelClass;

    @Override
    public final void run() {
        this.callback.accept(ApiResult.of(
            (BaseModel) new Gson().fromJson(this.json, this.modelClass)
        ));
    }

    public JsonCallbackTask(ResultConsumer callback, String json, Class modelClass) {
        this.callback = callback;
        this.json = json;
        this.modelClass = modelClass;
    }
}
