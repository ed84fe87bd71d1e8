package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The device registration that the launch flow runs for a non-organic user: it gets the device id
 * and info, then starts.
 */
public interface ZcProvider extends IProvider {

    void reportDevice(String deviceId, String deviceInfo);

    void start();
}
