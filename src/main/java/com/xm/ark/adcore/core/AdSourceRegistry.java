/*
 * Keeps one shared registry that maps ad source types to AdSource objects and records which
 * platforms have a usable source. The constructor reloads AdSourceConfigManager, then registers
 * each platform whose ids from SceneAdParams are all non-empty. A platform the loader factory
 * cannot build is stored as a FallbackAdSource but not enabled, and the default source is always
 * added. loadConfigs later adds configured platforms not yet enabled. initSources initializes the
 * defaultSources entries once; the constructor runs it only when shouldInitSdks allows, so
 * otherwise callers must invoke it themselves.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.DefaultAdSource;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigManager;
import unnamed.StringHelper;

/**
 * Registers the ad sources whose ids are configured and initializes the default ones.
 */
public class AdSourceRegistry {
    /**
     * Set only inside getInstance under the class lock; requireInstance reads it without creating
     * anything.
     */
    private static AdSourceRegistry instance;
    /**
     * Source types that initSources looks up and initializes; an entry with no registered source
     * is skipped.
     */
    private final String[] defaultSources = new String[]{
            StringDecoder.decode("")
    };
    /**
     * Platform keys found here are built in loadConfigs by reflection on the mapped class instead
     * of going through the loader factory.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();
    /**
     * Becomes true only after initSources has run its whole loop, after which later calls return
     * at once.
     */
    private boolean initialized = false;
    /**
     * Holds both real sources and FallbackAdSource placeholders, so a lookup can succeed for a
     * platform that is not enabled.
     */
    private Map<String, AdSource> sources;
    private SceneAdParams params;
    /**
     * Upper-cased names of platforms that got a real source; loadConfigs skips config entries
     * whose key is already in this set.
     */
    private Set<String> enabledPlatforms;

    /**
     * True only when at least one given id is null or empty; a null or zero-length array yields
     * false, so a call with no ids still registers. Example: ("a", "") gives true, ("a", "b") and
     * () give false.
     */
    private boolean anyEmpty(String... appIds) {
        if (appIds == null || appIds.length == 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        for (String item : appIds) {
            if (TextUtils.isEmpty(item)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * The params argument matters only on the call that creates the instance; later calls ignore
     * it and return the existing registry. The outer null check avoids taking the lock once the
     * instance exists.
     */
    public static AdSourceRegistry getInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceRegistry.class) {
                if (instance == null) {
                    instance = new AdSourceRegistry(params);
                }
            }
        }
        AdSourceRegistry result = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Unlike getInstance it never creates the registry and throws RuntimeException if getInstance
     * has not yet run.
     */
    public static AdSourceRegistry requireInstance() {
        AdSourceRegistry result = instance;
        if (result == null) {
            RuntimeException e = new RuntimeException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    private AdSourceRegistry(SceneAdParams params) {
        this.params = params;
        AdSourceConfigManager.reload();
        enabledPlatforms = new HashSet<>();
        // On a newly built object sources is still null, so this always creates a fresh map.
        if (sources == null) {
            this.sources = new HashMap<>();
        } else {
            this.sources.clear();
        }
        // Each call registers a platform only when every id passed is non-empty, so a pair such as
        // id and key needs both; a later call with the same type overwrites the earlier map entry.
        registerSource(StringDecoder.decode(""), params.getGdtAppId());
        registerSource(StringDecoder.decode(""), params.getCsjAppId());
        registerSource(StringDecoder.decode(""), params.getCsjMediationAppId());
        registerSource(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        registerSource(StringDecoder.decode(""), params.getTongWanAppKey());
        registerSource(StringDecoder.decode(""), params.getAdTalkAppKey());
        registerSource(StringDecoder.decode(""), params.getKuaiShouAppId());
        registerSource(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        registerSource(StringDecoder.decode(""), params.getPlbAppKey());
        registerSource(StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        registerSource(StringDecoder.decode(""), params.getHongYiAppId());
        registerSource(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        registerSource(StringDecoder.decode(""), params.getOneWayAppId());
        registerSource(StringDecoder.decode(""), params.getTuiaAppKey());
        registerSource(StringDecoder.decode(""), params.getBaiduAppId());
        registerSource(StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        registerSource(StringDecoder.decode(""), params.getKleinAppId());
        registerSource(StringDecoder.decode(""), params.getMustangAppId());
        registerSource(StringDecoder.decode(""), params.getInmobiAppId());
        registerSource(StringDecoder.decode(""), params.getBingomobiAppId());
        registerSource(StringDecoder.decode(""), params.getIqiyiAppId());
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        // the default source is always created, without any ids
        String defaultSourceType = StringDecoder.decode("");
        AdSource defaultSource;
        // Built by reflection; on failure the trace is printed and the default source is simply
        // left out. It is stored under its own getSourceType(), while the enabled set gets
        // defaultSourceType upper-cased.
        try {
            defaultSource = DefaultAdSource.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            defaultSource = null;
        }
        if (defaultSource != null) {
            sources.put(defaultSource.getSourceType(), defaultSource);
            enabledPlatforms.add(defaultSourceType.toUpperCase());
        }
        registerSource(StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());
        registerSource(StringDecoder.decode(""), params.getOppoAppId());
        registerSource(StringDecoder.decode(""), params.getVivoAppId());
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), params.getTuiaAppId());
        // An exception thrown during registration or init escapes the constructor, so getInstance
        // fails and instance stays null.
        if (shouldInitSdks()) {
            initSources();
        }
    }

    /**
     * False without scene params. With inner attribution enabled it is true unless the device
     * counts as a nature channel; otherwise it is true unless the force-nature-user flag is set.
     */
    private boolean shouldInitSdks() {
        if (SdkBootstrap.getSceneParams() == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        if (SdkBootstrap.getSceneParams().isEnableInnerAttribution()) {
            if (DeviceActivateManager.getInstance().isNatureChannel()) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            } else {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        }

        boolean natural = !SdkBootstrap.getSceneParams().isForceNatureUser();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return natural;
    }

    /**
     * Stores whatever source it ends with under adSource, placeholder included, and returns true
     * only when the factory built a real one.
     */
    private boolean registerPlatform(String adSource) {
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(adSource);
        if (source != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            source = new FallbackAdSource(adSource);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        sources.put(adSource, source);
        boolean registered = !(source instanceof FallbackAdSource);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return registered;
    }

    /**
     * With any empty id it returns false before touching sources. Otherwise it registers the
     * platform and, only for a real source, runs the debug version check and marks the platform
     * enabled.
     */
    private boolean registerSource(String adSource, String... appIds) {

        if (anyEmpty(appIds)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        boolean registered = registerPlatform(adSource);
        if (registered) {
            if (SdkBootstrap.isDebugMode()) {
                // in debug mode the bundled version must not be older than the target version
                AdVersionRegistry.VersionInfo currentVersion = AdVersionRegistry.loadVersionInfo(adSource);
                AdVersionRegistry.VersionInfo targetVersion = new AdVersionRegistry.VersionInfo();
                AdVersion versionInfo = AdVersionRegistry.versionsByKey.get(adSource);
                if (versionInfo != null) {
                    targetVersion.versionCode = versionInfo.getTargetCode();
                    targetVersion.versionName = versionInfo.getTargetName();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // Fails only when a bundled version is known and older: bundled code 100 against
                // target 120 throws, 120 against 100 passes.
                if (currentVersion != null && currentVersion.getVersionCode() < targetVersion.getVersionCode()) {
                    RuntimeException e = new RuntimeException(StringDecoder.decode("") + adSource
                            + StringDecoder.decode("") + targetVersion.getVersionName());
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    throw e;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            // Upper-cased so the enabled set holds one spelling per platform regardless of the
            // case of the type passed in.
            enabledPlatforms.add(adSource.toUpperCase());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return registered;
    }

    /**
     * Returns null for a type never registered and the FallbackAdSource for one registered without
     * a real source.
     */
    public AdSource getSource(String sourceType) {
        AdSource adSource = sources.get(sourceType);
        for (int i = 0; i < 10; i++) {

        }
        return adSource;
    }

    /**
     * Processes every config from AdSourceConfigManager, skipping null entries and platforms
     * already enabled, so sources from the constructor are not replaced.
     */
    public void loadConfigs() {
        Map<String, AdSourceIDConfig> configs = AdSourceConfigManager.getInstance().getConfigs();
        Set<String> platforms = configs.keySet();
        for (String platform : platforms) {
            AdSourceIDConfig config = configs.get(platform);
            if (enabledPlatforms.contains(platform) || config == null) {
                StringHelper.log("", "", "");
                continue;
            }

            // Only non-empty values are kept, in the order appId, appKey, appSecret; appId "x"
            // with empty key and null secret gives ["x"]. The anyEmpty check below therefore
            // passes even when all three are missing, since an empty array also yields false.
            List<String> idList = new ArrayList<>();
            if (!TextUtils.isEmpty(config.appId)) {
                idList.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                idList.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                idList.add(config.appSecret);
            }
            String[] ids = idList.toArray(new String[0]);

            if (SdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                config.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                Arrays.toString(ids);
            }
            if (sourceClasses.containsKey(platform)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The class is fetched by config.platform although the check above used the map
                // key; a null class throws IllegalArgumentException and stops the loop, leaving
                // later configs unprocessed.
                Class<? extends AdSource> sourceClass = sourceClasses.get(config.platform);
                if (sourceClass == null) {
                    IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    throw e;
                }
                if (!anyEmpty(ids)) {
                    AdSource source = null;
                    try {
                        // A failed instantiation is printed and the config is skipped without
                        // marking the platform enabled.
                        source = sourceClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringDecoder.decode("");
                    }
                    if (source != null) {
                        // Stored under the source's own type, while the enabled set gets
                        // config.platform upper-cased.
                        sources.put(source.getSourceType(), source);
                        enabledPlatforms.add(config.platform.toUpperCase());
                        StringDecoder.decode("");
                        source.getClass().getSimpleName();
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                for (int i = 0; i < 10; i++) {

                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // fallback
                registerSource(config.platform, ids);
            }

        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs its loop only until the flag is set; each default type with a registered source that is
     * not yet ready is initialized with the application and scene params.
     */
    public void initSources() {
        if (initialized) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        for (String type : defaultSources) {
            AdSource source = getSource(type);
            if (source != null && !source.isReady()) {
                // The flag is not locked, so two callers can both reach this loop; locking on the
                // type and rechecking isReady keeps one source from being initialized twice.
                synchronized (type) {
                    if (!source.isReady()) {
                        source.init(SdkBootstrap.getApplication(), SdkBootstrap.getSceneParams());
                    }
                }
            }
        }
        // Set only after the loop, so if a source's init throws the flag stays false and the next
        // call retries.
        initialized = true;
        for (int i = 0; i < 10; i++) {

        }
    }
}
