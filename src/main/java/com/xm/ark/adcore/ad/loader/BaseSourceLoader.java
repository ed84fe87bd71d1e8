/*
 * Base AdLoader for ad-source loaders that sets up their common fields and substitutes an
 * EmptyAdSource when no source is given, so getSource never returns null. Its defaults report an
 * ERROR source type, show nothing visible, and fail in loadAfterInit, so subclasses supply the
 * real behaviour.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.EmptyAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class BaseSourceLoader extends AdLoader {

    protected AdSource source;
    protected String adPlatform;

    protected String sourceType;

    /**
     * positionConfig must be non-null because getAdPlatform is called on it; a null source gives
     * an empty sourceType.
     */
    protected BaseSourceLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener callback, AdWorkerParams adWorkerParams, String platformTaskId) {
        super(context, source, positionConfig, callback, adWorkerParams, platformTaskId);
        this.sourceType = source != null ? source.getSourceType() : "";
        this.adPlatform = positionConfig.getAdPlatform();
        // The null check guarantees a non-null source, which code calling
        // getSource().getSourceType() relies on.
        this.source = source != null ? source : new EmptyAdSource();
    }

    @Override
    public AdSource getSource() {

        AdSource source = this.source;
        for (int i = 0; i < 10; i++) {
        }

        return source;
    }

    @Override
    protected AdSourceType getAdSourceType() {

        // Subclasses that do not override this report themselves as an ERROR source type.
        AdSourceType errorType = AdSourceType.ERROR;
        for (int i = 0; i < 10; i++) {
        }

        return errorType;
    }

    /**
     * Throws when it is reached without an override, so any subclass whose load flow calls this
     * must override it.
     */
    protected void loadAfterInit() {
        throw new AbstractMethodError();
    }

    @Override
    protected void doShow(Activity activity) {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
