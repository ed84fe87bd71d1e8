package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The tool-launch module's provider interface: its route table registers
 * {@code ToolLaunchServiceImpl} under this name, so ARouter finds the provider by this type.
 */
public interface ILaunchModuleService extends IProvider {
}
