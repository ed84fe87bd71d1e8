package com.quavafen.callmodule.ui.activity

/** The after-call page, under the name the SDK's list of the app's own screens gives it. */
typealias CallEndedActivity = com.quavafen.callmodule.dialog.AfterCallDialog
