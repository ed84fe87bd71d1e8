/*
 * Builds a fixed handler chain once, in the static initializer, and passes every launch config in
 * at its head. It returns the head handler's boolean result.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.ChainHandler;
import unnamed.MainActivityLauncher;
import unnamed.WebPageActionHandler;
import unnamed.WithdrawActionHandler;
import unnamed.LaunchDialogHandler;

/**
 * 功能描述：连接handleChain
 */
public class LaunchHandleChain {
    private static ChainHandler handleChain;
    
    static {
        // The links run in this order: web page, withdraw, dialog, main activity. launch always
        // enters at the web page handler.
        handleChain = new WebPageActionHandler();
        
        ChainHandler withdrawHandler = new WithdrawActionHandler();
        handleChain.setNext(withdrawHandler);
        
        ChainHandler dialogHandler = new LaunchDialogHandler();
        withdrawHandler.setNext(dialogHandler);
        
        ChainHandler mainActivityHandler = new MainActivityLauncher();
        dialogHandler.setNext(mainActivityHandler);
    }
    
    public static boolean launch(Context context, String jsonConfig) {
        boolean handled = handleChain.handle(context, jsonConfig);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handled;
    }
}
