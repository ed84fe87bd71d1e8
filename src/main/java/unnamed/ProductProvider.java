package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The product's identity and servers, as the app provides them to the tool library: product id,
 * the tags sent with each request, the OAID, the network mode and hosts, the default channel.
 */
public interface ProductProvider extends IProvider {

    String getPrdId();

    String getPrimaryTag();

    String getSecondaryTag();

    String getGroupTag();

    String getSceneTag();

    String getExtraTag();

    String getOaid();

    /** 0 for the alternate (test) host, else the default host. */
    int getNetMode();

    String getDefaultHost();

    String getAlternateHost();

    String getDefaultChannel();
}
