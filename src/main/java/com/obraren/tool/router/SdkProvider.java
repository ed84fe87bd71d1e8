package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * An SDK that the launch flow starts, through {@link IProvider#init}, once the user agreed to the
 * privacy policy.
 */
public interface SdkProvider extends IProvider {
}
