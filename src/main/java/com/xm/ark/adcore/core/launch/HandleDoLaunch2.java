/*
 * Passes a launch config to one shared LaunchHandleImpl instance and returns whether that handler
 * accepted it.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import com.obraren.tool.web.LaunchHandleImpl;

import unnamed.ChainHandler;

class HandleDoLaunch2 {
    private static ChainHandler sLaunchHandle = new LaunchHandleImpl();
    
    public static boolean launch(Context context, String jsonConfig) {
        boolean launched = sLaunchHandle.handle(context, jsonConfig);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return launched;
    }
}
