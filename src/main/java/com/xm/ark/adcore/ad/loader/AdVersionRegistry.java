/*
 * Resolves a string key to an AdVersion and reads that SDK's version code and name from static
 * fields of the class the AdVersion names, using reflection. The static block fills versionsByKey
 * once, at class load. loadVersionInfo checks that map, then versionInfoCache, and does the
 * reflective lookup only on a cache miss, storing the result whether it worked or not. Callers get
 * a VersionInfo holder, or null when the key is unknown, the class name is empty, or the first
 * lookup fails.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import com.quavafen.callshow.StringDecoder;

public class AdVersionRegistry {
    public static final String versionCodeFieldName = StringDecoder.decode("");
    public static final String versionNameFieldName = StringDecoder.decode("");
    /**
     * Fixed at class load by the static block; a key absent here makes loadVersionInfo return
     * null.
     */
    public static final Map<String, AdVersion> versionsByKey = new HashMap<>();
    /**
     * Holds one VersionInfo per key already tried, failed lookups included, so a later call with
     * the same key skips reflection.
     */
    public static final Map<String, VersionInfo> versionInfoCache = new HashMap<>();

    static {
        versionsByKey.put(StringDecoder.decode(""), AdVersion.CSJ);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.GDT);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.AdTalk);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.BAIDU);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.HongYi);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.OneWay);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Plb);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Sigmob);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.TongWan);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Tuia);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.WangMai);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.YiXuan);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.TopOn);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Inmobi);
        versionsByKey.put(StringDecoder.decode(""),AdVersion.MobTech);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.Qiooh);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.OPPO);
        versionsByKey.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    public static VersionInfo loadVersionInfo(final String key) {
        final AdVersion version = versionsByKey.get(key);
        // Unknown keys are never cached, so each such call repeats this map lookup and returns
        // null.
        if (version == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        // A hit returns the stored object as it is. After a failed first load, this is a
        // VersionInfo with versionCode Integer.MAX_VALUE and a null versionName, not the null the
        // first call returned.
        if (versionInfoCache.containsKey(key)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return versionInfoCache.get(key);
        }

        /* 4如果不存在则加载版本信息 */

        /* 4.1获取版本号的全类名 */
        final String versionBuildName = version.getBuildConfigName();
        // With no class name to load, nothing is cached, and null is returned every time for this
        // key.
        if (TextUtils.isEmpty(versionBuildName)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        /* 4.2如果存在则加载版本号信息 */
        final VersionInfo versionInfo = new VersionInfo();
        boolean failed = false;

        try {
            try {
                // Both fields are read as statics, hence get(null). A missing class or field, a
                // null value, or a value that is not an Integer or String throws an Exception that
                // is caught below.
                final Class<?> clz = Class.forName(versionBuildName);
                Field versionCodeField = clz.getDeclaredField(versionCodeFieldName);
                Field versionNameField = clz.getDeclaredField(versionNameFieldName);
                versionCodeField.setAccessible(true);
                versionNameField.setAccessible(true);
                int versionCode = (int) versionCodeField.get(null);
                String versionName = (String) versionNameField.get(null);

                versionInfo.versionCode = versionCode;
                versionInfo.versionName = versionName;

            } catch (Exception e) {
                // versionName stays null, and this MAX_VALUE code is what later cache hits see.
                versionInfo.versionCode = Integer.MAX_VALUE;
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                e.getMessage();
                failed = true;
            }
        } catch (Throwable t) {
            // Reached only by a Throwable that is not an Exception, such as an Error from
            // Class.forName initialising the class. The holder, still at versionCode 0 and
            // versionName null, is cached before rethrowing, so later calls return it instead of
            // retrying.
            versionInfoCache.put(key, versionInfo);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw t;
        }

        // A failed load is cached with the fallback version code, but this call reports it as null
        versionInfoCache.put(key, versionInfo);
        if (failed) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        /* 5 返回版本信息*/
        return versionInfo;
    }

    /**
     * Plain mutable holder filled by loadVersionInfo; its getters return the public fields
     * unchanged.
     */
    public static final class VersionInfo {

        public String versionName;

        public int versionCode;

        public int getVersionCode() {
            int versionCode = this.versionCode;
            for (int i = 0; i < 10; i++) {}
            return versionCode;
        }

        public String getVersionName() {
            String versionName = this.versionName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return versionName;
        }
    }
}
