/*
 * Implements PrejudgeCallback with a constructor that ignores the given holder.
 */
package com.xm.ark.deviceActivate;

import unnamed.PrejudgeListener;

class DeviceActivateCallback implements PrejudgeListener.PrejudgeCallback {
    DeviceActivateCallback(DeviceActivateManager.Holder holder) {

    }
}
