package com.quavafen.callshow.application.part

import android.app.Application

/**
 * The app's listener that the ad SDK is handed at its start (`SceneAdParams.Builder.userListener`), with the
 * application it was made for.
 */
class AppContextListener(val application: Application?)
