package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.service.ILaunchModuleService;

import callshow.common.aroute.provider.IAppProvider;

import java.util.HashMap;

import unnamed.ToolLaunchProvider;
import unnamed.ArouterProvider;
import unnamed.ProductProvider;
import unnamed.NotifyProvider;
import unnamed.AdServiceProvider;
import unnamed.AdProviderService2;
import unnamed.SplashProvider;
import unnamed.SplashLoadParams;

public class ProviderManager {
    private static volatile ProviderManager instance;
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ProviderManager getInstance() {
        if (instance == null) {
            synchronized (ProviderManager.class) {
                if (instance == null) {
                    instance = new ProviderManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public AdProviderService2 getAdProviderService() {
        AdProviderService2 adProviderService = (AdProviderService2) loadProvider(StringDecoder.decode(""));
        return adProviderService;
    }

    @Nullable
    public ProductProvider getProductProvider() {
        ProductProvider launcherProvider =
                (ProductProvider) ARouter.getInstance().navigation(IAppProvider.class);
        return launcherProvider;
    }

    @Nullable
    public ArouterProvider getArouterProvider() {
        ArouterProvider arouterProvider =
                (ArouterProvider) ARouter.getInstance().navigation(IAppProvider.class);
        return arouterProvider;
    }

    @Nullable
    public NotifyProvider getNotifyProvider() {
        NotifyProvider notificationProvider = (NotifyProvider) loadProvider(StringDecoder.decode("HkBXX1xAVERSVl8bSEJfRV5SUkEeYFdfXGBURFJWX2ddQkZaVFM="));
        return notificationProvider;
    }

    /** The product's identity and servers: the {@link ProductProvider}. */
    @Nullable
    public ProductProvider getDdProvider() {
        return getProductProvider();
    }

    /** The device report's switches: the app's provider, as for {@link ProductProvider}. */
    @Nullable
    public EdProvider getEdProvider() {
        return (EdProvider) ARouter.getInstance().navigation(IAppProvider.class);
    }

    @Nullable
    public SdkProvider getSdkProvider() {
        return (SdkProvider) loadProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ZcProvider getZcProvider() {
        return (ZcProvider) loadProvider(StringDecoder.decode("HlVIQB9XUkBeUFRmXVdZQENTRQ=="));
    }

    @Nullable
    public CallProvider getCallService() {
        return (CallProvider) loadProvider(StringDecoder.decode("HldZXFwcR0RYRVhQXUI="));
    }

    @Nullable
    public ToolLaunchProvider getToolLaunchProvider() {
        ToolLaunchProvider adLoadProvider = (ToolLaunchProvider) ARouter.getInstance().navigation(ILaunchModuleService.class);
        return adLoadProvider;
    }

    // 通过 ARouter 路径获取 IProvider，并按路径缓存
    public <T extends IProvider> T loadProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        T provider;
        if (providers.containsKey(path)) {
            provider = (T) providers.get(path);
        } else {
            provider = null;
            try {
                provider = (T) ARouter.getInstance().build(path).navigation();
                providers.put(path, provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return provider;
    }

    @Nullable
    public AdServiceProvider getAdServiceProvider() {
        AdServiceProvider adServiceProvider = (AdServiceProvider) loadProvider(StringDecoder.decode(""));
        if (adServiceProvider != null) {
            return adServiceProvider;
        }
        return new AdServiceProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void prepare(Context context) {
            }
        };
    }

    @Nullable
    public SplashProvider getSplashProvider() {
        SplashProvider splashProvider = (SplashProvider) loadProvider(StringDecoder.decode(""));
        if (splashProvider != null) {
            return splashProvider;
        }
        return new SplashProvider() {


            @Override
            public void loadAd(Context context, SplashLoadParams params) {

            }

            @Override
            public void init(Context context) {
                
            }

            @Override
            public void destroy() {

            }
        };
    }
}
