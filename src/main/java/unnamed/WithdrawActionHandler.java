/*
 * A chain link that claims an action when its JSON router field equals one decoded route name,
 * opening the withdraw screen through ISupportService. Otherwise it returns false so the next
 * handler can try.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 提现责任链
 */
public class WithdrawActionHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String actionUrl) {
        try {
            // Input that is not a JSON object throws here. The catch below also covers a failing
            // launch, and turns either case into false.
            JSONObject jsonObject = new JSONObject(actionUrl);
            String router = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(router) && router.equals(StringDecoder.decode("Rl1MWFRBVkE="))) {
                // 提现页面跳转处理
                ISupportService service = ModuleService.getService(ISupportService.class);
                service.launchWithdrawActivity(context);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
