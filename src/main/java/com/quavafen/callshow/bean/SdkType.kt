package com.quavafen.callshow.bean

/**
 * The SDKs that the app starts, in the order it starts them (SdkInitDispatcher.initSdk).
 */
enum class SdkType {
    Alive,
    Noya,
    Scene,
    Wake
}
