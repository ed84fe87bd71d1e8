package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The call module as the app reaches it through ARouter: whether the after-call page is to stay
 * closed.
 */
public interface CallProvider extends IProvider {

    void checkCloseDialog(Function1<Boolean, Unit> callback);
}
