/*
 * Lazily builds one Room StatDatabase per process, named after the current process, and hands out
 * the database or its DAO through static getters.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.quavafen.callshow.StringDecoder;

public class StatDatabaseProvider {
    /**
     * Volatile so the double-checked null test in getDatabase sees a fully built instance from
     * another thread.
     */
    private static volatile StatDatabaseProvider instance;
    private final StatDatabase database;

    private StatDatabaseProvider() {
        Context context = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
        String processName = AppUtils.getCurProcessName(context);
        // When the current process name can't be found, the package name is used instead, so the
        // suffix is never built from null.
        if (processName == null) {
            processName = context.getPackageName();
        }
        String processSuffix = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        // The file name is a fixed prefix plus the suffix, so which database file is opened
        // depends on the process name.
        database = Room.databaseBuilder(context, StatDatabase.class, StringDecoder.decode("") + processSuffix).build();
    }

    public static StatDao getStatDao() {
        StatDao statDao = getDatabase().getStatDao();
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statDao;
    }

    public static StatDatabase getDatabase() {
        if (instance == null) {
            synchronized (StatDatabaseProvider.class) {
                if (instance == null) {
                    instance = new StatDatabaseProvider();
                }
            }
        }
        StatDatabase database = instance.database;

        for (int i = 0, bound = 3; i < bound * 1 - bound + 3; i++) {
        }
        return database;
    }
}
