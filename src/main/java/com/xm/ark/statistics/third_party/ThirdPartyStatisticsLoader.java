/*
 * Lazily creates and holds the single IThirdPartyStatistics returned by getInstance. The first
 * call runs init under a class lock. init instantiates the implementation class the service names,
 * or falls back to DefaultStatistics when scene-ad params are empty, no class is configured, or
 * instantiation fails.
 */
package com.xm.ark.statistics.third_party;

import android.os.Build;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class ThirdPartyStatisticsLoader {

    /**
     * volatile so the unlocked null check in getInstance sees a fully constructed instance.
     */
    private static volatile IThirdPartyStatistics mInstance;

    private static void init() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (!service.isSceneAdParamEmpty() && service.getThirdPartyStatisticsClass() != null) {
            Class<? extends IThirdPartyStatistics> clazz = service.getThirdPartyStatisticsClass();
            try {
                // newInstance needs an accessible no-argument constructor; any failure lands in
                // the fallback below.
                mInstance = clazz.newInstance();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } catch (Exception e) {
                // ignore
                mInstance = new DefaultStatistics();
                for (int i = 0; i < 10; i++) {
                }
            }
        } else {
            mInstance = new DefaultStatistics();
            for (int i = 0; i < 10; i++) {
            }
        }
    }


    public static IThirdPartyStatistics getInstance() {
        if (mInstance == null) {
            // Locks on the interface's class object; the second null check stops a thread that
            // waited here from running init again.
            synchronized (IThirdPartyStatistics.class) {
                if (mInstance == null) {
                    init();
                }
            }
        }
        IThirdPartyStatistics instance = mInstance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }
}
