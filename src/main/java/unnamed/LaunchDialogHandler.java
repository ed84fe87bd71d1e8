/*
 * Chain handler that treats basicUrl as a JSON string. It handles the input only when the
 * action-type field equals a fixed encoded value and a data object is present. It then reads the
 * type, content, source and position from that object, builds a SceneAdPath, asks ISupportService
 * to launch a general dialog and returns true; every other case returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class LaunchDialogHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String basicUrl) {
        try {
            // Input that is not valid JSON throws here; the catch below logs it and returns false,
            // as it does for any exception on this path.
            JSONObject jsonObject = new JSONObject(basicUrl);
            String actionType = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(actionType) && actionType.equals(StringDecoder.decode("VV1ZXF9U"))) {
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("QVVKUV1A"));
                if (data != null) {
                    // optInt gives 0 and optString an empty string for missing keys, so absent
                    // fields still reach the dialog call.
                    int type = data.optInt(StringDecoder.decode(""));
                    String content = data.optString(StringDecoder.decode(""));
                    String source = data.optString(StringDecoder.decode(""));
                    String advPos = data.optString(StringDecoder.decode(""));
                    SceneAdPath scenePath = new SceneAdPath(source,advPos);
                    ISupportService service = ModuleService.getService(ISupportService.class);
                    service.LaunchGeneralDialog(context, type, content, scenePath);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
