package callshow.common.aroute.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push module's provider interface: the push route table registers {@code PushProvider} under
 * this name; made once, it registers the app with the push service.
 */
public interface IPushProvider extends IProvider {
}
