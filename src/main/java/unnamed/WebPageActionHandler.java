/*
 * Chain link that parses a JSON link string. When the action field equals one fixed value and a
 * target object is present, it copies the target's fields into Intent extras and starts one of two
 * web-view activities. It returns true only after startActivity succeeds. Other actions, a missing
 * target, or any exception, such as malformed JSON or a failed launch, give false. Each field is
 * read with optInt, optString or optBoolean, so absent keys yield 0, an empty string or the stated
 * default rather than failing.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebPageActionHandler extends ChainHandler {
    @Override
    public boolean canHandle(Context context, String linkStr) {
        try {
            // A malformed or null string throws JSONException here, which the catch below turns
            // into false.
            JSONObject linkObj = new JSONObject(linkStr);
            String action = linkObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
            JSONObject targetObj = linkObj.optJSONObject(com.quavafen.callshow.StringDecoder.decode("QVVKUV1A"));
            // optString returns an empty string for a missing key, so an absent action fails the
            // first test. A missing or non-object target makes optJSONObject return null.
            if (!TextUtils.isEmpty(action) && action.equals(com.quavafen.callshow.StringDecoder.decode("RlFa"))&& targetObj != null) {
                // 打开网页
                int style = targetObj.optInt(com.quavafen.callshow.StringDecoder.decode(""));
                final Intent intent = new Intent();
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), style);
                String title = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), title);
                String url = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), url);
                // This flag defaults to true when absent. So do the flags on the wifi-alert,
                // auto-show and real-time lines; the other booleans default to false.
                boolean mPopup = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), true);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), mPopup);
                boolean verticalScreen = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false) ;
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), verticalScreen);
                boolean showRemind = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), showRemind);
                String remindTitle = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), remindTitle);
                boolean hasShare = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), hasShare);
                boolean rewardShowable = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), rewardShowable);
                boolean cleanEnable = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), cleanEnable);
                boolean mWifiRewardAlert = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), true);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), mWifiRewardAlert);
                String showTitle = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), showTitle);
                boolean isNeedTrackShare = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), false);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), isNeedTrackShare);
                String extData = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), extData);
                String xzqbPath = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), xzqbPath);
                String xzqbTkParams = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), xzqbTkParams);
                String rewardTkParams = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), rewardTkParams);
                String shareUrl = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), shareUrl);
                String sharedPlatform = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), sharedPlatform);
                boolean rewardInSiteAppAutoShow = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), true);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), rewardInSiteAppAutoShow);
                boolean isRealTimeShowReward = targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode(""), true);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), isRealTimeShowReward);
                String scene = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                String source = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), scene);
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), source);
                // The scene and source pair is appended to the raw url through
                // DimenParser.appendAdPath. The result goes in its own extra, next to the
                // untouched url.
                String transform = DimenParser.appendAdPath(url, new SceneAdPath(scene, source));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), transform);
                // Needed because context may not be an Activity. Starting an activity from such a
                // context without this flag throws, which the catch would turn into false.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // optBoolean without a default gives false for an absent key.
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), targetObj.optBoolean(com.quavafen.callshow.StringDecoder.decode("")));
                int launchMode = com.xm.ark.adcore.core.launch.DeepLinkLauncher.launchMode;
                String launchApp = targetObj.optString(com.quavafen.callshow.StringDecoder.decode(""));
                intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), launchApp);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Launch extras are attached using the raw url, not the transformed one.
                com.xm.ark.adcore.core.launch.DeepLinkLauncher.putLaunchExtras(intent, com.quavafen.callshow.StringDecoder.decode(""), url);
                // Only style 1 selects the Style1 activity and forces two extras to false. Any
                // other value, including the default 0, uses CommonWebViewActivity.
                if (style == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), false);
                    intent.putExtra(com.quavafen.callshow.StringDecoder.decode(""), false);
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // ActivityNotFoundException or other launch failures propagate to the catch, so
                // true is returned only after a successful start.
                context.startActivity(intent);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;

            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return false;
    }
}
