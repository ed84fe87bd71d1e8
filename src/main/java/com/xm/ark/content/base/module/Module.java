/*
 * Registry that maps each platform interface's canonical name to one module instance, filled once
 * in the static initializer. registerModule first tries a named implementation class by
 * reflection, then the interface's nested fallback. init forwards the Application and
 * ContentParams to every stored module, and get looks a module up by its interface class.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentParams;

import java.util.Hashtable;
import java.util.Map;

/**
 * 对内容平台的模块管理
 *
 */
public final class Module {

    /**
     * A Hashtable, so inserts and lookups are synchronized. It rejects null values, which is why
     * registerModule only puts non-null modules.
     */
    private static final Map<String, IContentModule> modulesByName;

    /**
     * The static block has finished before this runs, so every module that could be created is
     * present. Hashtable iteration order is unspecified, so modules must not rely on being
     * initialised before one another.
     */
    public static void init(Application application, ContentParams params) {
        for (Map.Entry<String, IContentModule> item : modulesByName.entrySet()) {
            IContentModule module = item.getValue();
            if (module != null) {
                module.init(application, params);
            }
        }
    }


    public static <T extends IContentModule> T get(Class<T> clazz) {
        // The lookup key is the interface's canonical name, matching the key used at registration.
        // An interface that was never registered yields null, and the unchecked cast passes that
        // null through.
        IContentModule module = modulesByName.get(clazz.getCanonicalName());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return (T) module;
    }

    private static void registerModule(String canonicalName, String klassName) {
        IContentModule temp;
        try {
            // Any Exception while loading or instantiating the named class, such as a missing
            // class or a missing no-arg constructor, falls through to the fallback attempt.
            Class<?> klass = Class.forName(klassName);
            temp = (IContentModule) klass.newInstance();
        } catch (Exception ex) {
            // we have default module, pass silently
            try {
                // The fallback class name is the interface's canonical name followed by a decoded
                // suffix, so the nested fallback class must keep that name.
                Class<?> klass = Class.forName(canonicalName + StringDecoder.decode("FXBdVlFGW0J6XFVBVFU="));
                temp = (IContentModule) klass.newInstance();
            } catch (Exception e) {
                // Null means neither class could be created, so the interface is left unregistered
                // and get returns null for it.
                temp = null;
            }
        }
        if (temp != null) {
            modulesByName.put(canonicalName, temp);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    static {
        // The map is created first because every registerModule call below writes into it.
        modulesByName = new Hashtable<>();
        // Each call pairs an interface with the class name tried first for it. Order only decides
        // which module is built first, since every interface has its own key.
        registerModule(IContentBaseModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IXiaomanNovelModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IBaiduModule.class.getCanonicalName(), StringDecoder.decode("UltVHkheGVdFWB9XV15EVllCGVFQXVxFHnFWX1NGfFtcRVxW"));
        registerModule(ICsjModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(ICsjNovelModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IKsModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(""));
    }

}
