/*
 * A chain handler that parses the url argument as JSON. When its action field equals a decoded
 * constant, it opens the host app's configured main activity in a new task and reports the input
 * as handled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.json.JSONObject;

public class MainActivityLauncher extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("XFVRXg=="))) {
                // Returns true even when no main activity class is configured, so the input counts
                // as handled without launching anything.
                if (SdkBootstrap.getSceneParams() == null ||
                        SdkBootstrap.getSceneParams().getMainActivityClass() == null) {
                    return true;
                }

                Intent intent = new Intent(context, SdkBootstrap.getSceneParams().getMainActivityClass());
                // NEW_TASK is required because the context passed in may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {

        }
        // Input that is not JSON, or whose action does not match, ends here as not handled.
        return false;
    }
}
