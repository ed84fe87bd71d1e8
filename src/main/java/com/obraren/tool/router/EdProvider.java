package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The switches of the device report (DeviceReporter): whether it sends its flags and its extra
 * flags.
 */
public interface EdProvider extends IProvider {

    boolean isFlagEnabled();

    boolean isExtraFlagEnabled();
}
