package com.obraren.tool.utils;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.core.NetworkClient;

/** Starts the tool library: the network client that the requests go through. */
public final class ToolUtils {

    private ToolUtils() {
    }

    public static void init() {
        NetworkClient.getInstance().init(Utils.getApp());
    }
}
