/*
 * Creates and holds one instance per service interface for the app. A static table maps each
 * interface's canonical name to an implementation class name, and register can supply a class that
 * overrides an entry. init instantiates each entry, calls its init with the Application and stores
 * it, falling back to a nested default implementation when creation fails. getService then looks
 * the instance up by interface, so register must be called before init to take effect.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.StringHelper;

/**
 * 中间件服务统一管理
 */
public class ModuleService
{
    /**
     * Keys are interface canonical names; values are implementation class names that init passes
     * to Class.forName.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    static {

        // 场景广告
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()),
            StringDecoder.decode(""));

        // 广告配置
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()),
            StringDecoder.decode(""));

        // 用户信息
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()),
            StringDecoder.decode(""));

        // 客服
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()),
            StringDecoder.decode(""));

        // 微信能力
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()),
            StringDecoder.decode(""));

        // 融合SDK相关能力 如：支付宝
        sServiceNameMap.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()),
            StringDecoder.decode(""));

        // 应用内支付
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()),
            StringDecoder.decode(""));
    }

    /**
     * Filled only by init, and its emptiness is the guard that lets init run just once.
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    /**
     * 按类型登记的实现：实现的类名隐藏（空）时，init 用登记的类
     */
    private static final Map<String, Class<?>> sImplementClassMap = new HashMap<>();

    public static <T extends IModuleService> void register(Class<T> service, Class<? extends T> implement)
    {
        // Keyed the same way as sServiceNameMap so init's lookup by interfaceName matches;
        // registering the same service again replaces the earlier class.
        sImplementClassMap.put(service.getCanonicalName(), implement);
    }

    @NonNull
    public static <T extends IModuleService> T getService(Class<T> tClass)
    {
        return (T) sModuleServiceMap.get(tClass.getCanonicalName());
    }

    public static void init(Application app)
    {
        // Once any service has been stored, later calls return without creating new instances.
        if (!sModuleServiceMap.isEmpty())
        {
            return;
        }

        for (Map.Entry<String, String> serviceNameItem : sServiceNameMap.entrySet())
        {
            String interfaceName = serviceNameItem.getKey();

            String implementName = serviceNameItem.getValue();
            IModuleService tmpService;
            try
            {
                // A registered class takes precedence over the name table; newInstance needs an
                // accessible no-argument constructor.
                Class<?> aClass = sImplementClassMap.containsKey(interfaceName)
                    ? sImplementClassMap.get(interfaceName) : Class.forName(implementName);
                tmpService = (IModuleService) aClass.newInstance();
            }
            catch (Exception e)
            {
                StringDecoder.decode("");
                StringDecoder.decode("");

                // 某个接口没有实现时，生成默认实现
                tmpService = tryGenerateDefaultImplement(interfaceName);
            }

            // The service is initialised before it becomes visible through getService.
            tmpService.init(app);
            sModuleServiceMap.put(interfaceName, tmpService);
        }
    }

    /**
     * 尝试加载接口的默认实现
     */
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String interfaceName)
    {
        IModuleService tmpService;
        String tmpImplementName = StringHelper.appendEncodedTail("", StringHelper.newBuilderWith(interfaceName));

        try
        {
            Class<?> aClass = Class.forName(tmpImplementName);
            // 接口的默认实现：接口内嵌的、实现该接口的类
            for (Class<?> nested : aClass.getClasses())
            {
                // After aClass is replaced by a nested non-interface class, this check fails for
                // the rest of the loop, so the first matching nested class is used.
                if (aClass.isInterface() && aClass.isAssignableFrom(nested))
                {
                    aClass = nested;
                }
            }
            tmpService = (IModuleService) aClass.newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            String message = StringDecoder.decode("")
                + tmpImplementName + StringDecoder.decode("")
                + interfaceName + StringDecoder.decode("") + e.getMessage();

            // Nothing in init catches this, so one failure aborts creation of the remaining
            // services.
            throw new IllegalStateException(message);
        }
        return tmpService;
    }
}
