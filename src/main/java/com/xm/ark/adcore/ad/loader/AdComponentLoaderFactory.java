/*
 * Builds ad loaders and ad sources by reflection from an ad source's type string. createLoader
 * turns the source type into a generator class name, instantiates that class reflectively and
 * hands it every argument to build the real AdLoader; tryCreateAdSource turns the same kind of
 * type string into an AdSource class name and instantiates that. Both paths compose names through
 * getCommonComponentPackage and return null rather than throwing when the class is missing or
 * cannot be created.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.StringHelper;

public class AdComponentLoaderFactory {
    /**
     * Returns the loader built by the generator class matched to the source's type, or null when
     * no such generator can be instantiated, so callers must handle null.
     */
    static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener callback, AdWorkerParams adWorkerParams, String platformTaskId) {

        // A null source becomes an empty type here, which keeps the name-building helpers from
        // calling toLowerCase on null.
        String sourceType = source != null ? source.getSourceType() : "";

        String targetTypeName = getTargetTypeNameBySourceType(sourceType);

        StringHelper.touchThreeStrings("", "", "");

        // A failed class lookup or instantiation gives null here, and control falls through to the
        // null return below.
        IAdComponentLoaderGenerator generator = reflectGenerateInterface(targetTypeName);

        if (generator != null) {

             StringDecoder.decode("");

             StringDecoder.decode("");

            generator.getClass().getSimpleName();

            // All six arguments are passed through unchanged; this factory only chooses which
            // generator builds the loader.
            AdLoader adLoader = generator.createLoader(context, source, positionConfig, callback, adWorkerParams, platformTaskId);

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return adLoader;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return null;

    }

    /**
     * Joins a decoded prefix, the lower-cased source type and a decoded suffix; sourceType must be
     * non-null because toLowerCase is called on it.
     */
    private static String getCommonComponentPackage(String sourceType) {
        String result = StringDecoder.decode("");
        String result2 = sourceType.toLowerCase() + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result + result2;
    }

    /**
     * Appends the source type in its original case, between two decoded pieces, to the lower-cased
     * package part.
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        String fullName = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return fullName;
    }

    /**
     * Builds the generator class name from the same lower-cased package part, with the
     * original-case source type between two decoded pieces.
     */
    private static String getTargetTypeNameBySourceType(String sourceType) {
        String target = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return target;
    }


    /**
     * 通过类名反射创建广告源，失败时返回 null
     */
    private static AdSource reflectAdSource(String fullName) {

         StringDecoder.decode("");

         StringDecoder.decode("");

        AdSource source = null;
        try {
            // Any Exception from the lookup, from newInstance (for example, no public no-argument
            // constructor) or from the cast is swallowed, and source stays null.
            Class<?> clz = Class.forName(fullName);
            source = (AdSource) clz.newInstance();
        } catch (Exception ignored) {
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return source;
    }

    /**
     * 通过类名反射创建加载器生成器，失败时返回 null
     */
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String fullName) {

        // Same contract as reflectAdSource: any Exception while loading, instantiating or casting
        // leaves the generator null.
        IAdComponentLoaderGenerator generator = null;
        try {

            Class<?> clz = Class.forName(fullName);

            generator = (IAdComponentLoaderGenerator) clz.newInstance();
        } catch (Exception ignored) {
        }

        for (int i = 0; i < 10; i++) {
        }

        return generator;
    }

    /**
     * Returns null when the derived class cannot be instantiated as an AdSource; a null sourceType
     * throws in getCommonComponentPackage.
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        String fullName = getTargetAdSourceFullName(sourceType);

        AdSource source = reflectAdSource(fullName);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return source;
    }


}
