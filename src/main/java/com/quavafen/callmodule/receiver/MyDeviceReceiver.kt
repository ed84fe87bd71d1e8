package com.quavafen.callmodule.receiver

import android.app.admin.DeviceAdminReceiver

/** The app's device administrator, which the fix tool asks the user to activate (item 14). */
class MyDeviceReceiver : DeviceAdminReceiver()
