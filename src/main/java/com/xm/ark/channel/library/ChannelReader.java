/*
 * Reads the channel name and extra key-value pairs stored in the installed APK file. Both public
 * methods find the APK through the application's source path and pass that file to
 * RomChecker.readMap. Each returns null when the path is empty or no map comes back. getChannel
 * wraps the "channel" entry in a Walle ChannelInfo, while getExtraValue looks up any key in the
 * same map.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

import unnamed.RomChecker;

/**
 * 用于读取渠道信息的类
 */
public final class ChannelReader {

    /**
     * 从Context中读取渠道信息
     * @param context
     * @return 返回渠道信息
     */
    @Nullable
    public static String getChannel(@NonNull Context context){
        String sourcePath = getApkSourcePath(context);
        if (TextUtils.isEmpty(sourcePath)) return null;

        Map<String, String> map = RomChecker.readMap(new File(sourcePath));
        if (map == null) return null;

        String channel = map.get("channel");
        // Removing "channel" leaves only the extra pairs in the map that ChannelInfo receives as
        // its extra info.
        map.remove("channel");
        ChannelInfo channelInfo = new ChannelInfo(channel, map);

        return channelInfo.getChannel();
    }

    /**
     * 从Context中获取额外渠道信息
     * @param context apk上下文
     * @param key 需要读取的key
     * @return 返回对应key的value
     */
    @Nullable
    public static String getExtraValue(@NonNull Context context, @NonNull String key){
        String sourcePath = getApkSourcePath(context);
        if (TextUtils.isEmpty(sourcePath)) return null;

        Map<String, String> extraMap = RomChecker.readMap(new File(sourcePath));
        if (extraMap == null) return null;

        // Nothing is removed here, so asking for "channel" returns the same value that getChannel
        // reads.
        return extraMap.get(key);
    }

    @Nullable
    private static String getApkSourcePath(@NonNull Context context) {
        String sourcePath = null;
        // Any failure while reading ApplicationInfo yields null, and both callers treat that as no
        // channel data.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                sourcePath = applicationInfo.sourceDir;
            }
        } catch (Throwable e) { /* ignore */ }
        return sourcePath;
    }
}
