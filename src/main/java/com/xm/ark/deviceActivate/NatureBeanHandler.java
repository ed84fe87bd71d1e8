package com.xm.ark.deviceActivate;

import unnamed.PrejudgeListener;

/**
 * 交给宿主自定义归因控制器的回调：带着预判结果与激活管理器
 */
final class NatureBeanHandler implements PrejudgeListener.PrejudgeCallback {

    final DeviceActivateManager manager;

    final PrejudgeNatureBean bean;

    NatureBeanHandler(DeviceActivateManager manager, PrejudgeNatureBean bean) {
        this.manager = manager;
        this.bean = bean;
    }
}
