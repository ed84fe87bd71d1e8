/*
 * Keeps one string value in a preferences file opened on the SDK's application context, writing
 * and reading it under the same decoded key.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class SpStorage {

    /**
     * Opened separately for each SpStorage instance when it is constructed.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(
            SdkBootstrap.getApplication(),
            StringDecoder.decode("")
    );

    public void saveValue(String value) {
        prefs.putString(StringDecoder.decode(""), value);
    }

    public String loadValue() {
        return prefs.getString(
                StringDecoder.decode("")
        );
    }
}
