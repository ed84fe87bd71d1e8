package com.obraren.tool.web;

import android.content.Context;

import com.xm.ark.adcore.core.launch.LaunchHandleChain;

import unnamed.ChainHandler;

/**
 * The launch handler that opens a launch config (JSON) through the SDK's launch chain.
 */
public class LaunchHandleImpl extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String type) {
        return LaunchHandleChain.launch(context, type);
    }
}
