package com.xm.ark.deviceActivate;

/**
 * 归因预判结果的回调
 */
public interface PrejudgeNatureCallback {

    void onPrejudge(PrejudgeNatureBean bean);
}
