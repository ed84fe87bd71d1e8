package com.quavafen.callmodule.call;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.CallProvider;
import com.quavafen.callmodule.util.CallShowConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The call module's provider (route /call/provider): the after-call page stays closed while call show is off. */
@Route(path = "/call/provider")
public class CallModuleProvider implements CallProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void checkCloseDialog(Function1<Boolean, Unit> callback) {
        callback.invoke(!CallShowConfig.isCallShowEnabled());
    }
}
