/*
 * Contract for a routed service that an ad module exposes, prepared with a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdServiceProvider extends IProvider {
    void prepare(Context context);
}
