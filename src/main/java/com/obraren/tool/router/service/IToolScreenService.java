package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The screen-tool module's provider interface: its route table registers
 * {@code ScreenCaptureService} under this name, so ARouter finds the provider by this type.
 */
public interface IToolScreenService extends IProvider {
}
