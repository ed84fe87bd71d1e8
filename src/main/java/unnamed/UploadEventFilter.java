/*
 * Decides whether a statistics event should be held back, returning true to skip the upload. Three
 * event names from StringDecoder get special rules. Any other event is skipped only when it
 * appears on the filter list fetched from IModuleSceneAdService.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.util.List;

import org.json.JSONObject;

public class UploadEventFilter {

    UploadEventFilter(UploadEventFilter other) {
    }

    /**
     * 过滤上报
     *
     */
    public boolean shouldUploadEvent(String eventName, JSONObject jsonObject) {
        // The filter list is fetched on every call, so a change to it applies to the next event.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        List<String> filterUploadEventList = service.getFilterUploadEventList();

        // 广告参数错误，过滤
        boolean isAdParamError = jsonObject.optInt(StringDecoder.decode("")) == 0;
        boolean isInFilterList = false;
        if (filterUploadEventList != null && filterUploadEventList.size() > 0) {
            // 命中普通网络请求失败的内容
            isInFilterList = filterUploadEventList.contains(eventName);
        }
        // 普通网络请求失败，过滤
        boolean isNetRequestFailed = isInFilterList && (jsonObject.optInt(StringDecoder.decode("")) != 200);

        boolean eventNameIsFailError = StringDecoder.decode("").equals(eventName);
        boolean eventNameIsAdParamError = StringDecoder.decode("").equals(eventName);
        boolean eventNameIsNetRequestFailed = StringDecoder.decode("").equals(eventName);


        // optInt yields 0 for a missing key, so the ad-param rule also fires when that field is
        // absent. Example: a listed event under the network-failure name is skipped with status
        // 500 and uploaded with status 200. The fail-error name is skipped whenever it is listed.
        if (!eventNameIsAdParamError && !eventNameIsNetRequestFailed && !eventNameIsFailError) {
            if (isInFilterList) {
                // 不上报
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } else if ((eventNameIsAdParamError && isAdParamError)
                || (eventNameIsNetRequestFailed && isNetRequestFailed)
                || (eventNameIsFailError && isInFilterList)) {
            // 不上报
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
