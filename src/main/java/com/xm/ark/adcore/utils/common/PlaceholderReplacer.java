/*
 * Puts a reward-unit label in place of a placeholder pattern in strings and TextViews.
 * getRewardUnit2 works the label out from the scene parameters or the product ID and stores it in
 * a public static cache. Both replace methods share that cache, so later calls reuse the first
 * non-empty result.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

/**
 * 类描述：换出文本内容中占位符转换为配置中的广告单位
 */
public class PlaceholderReplacer {
    /** 占位符 */
    public static final String PLACEHOLDER = StringDecoder.decode("");
    /** 广告位单位 */
    public static String cachedRewardUnit;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 获广告位单位，并存入缓存
     * @return  广告位单位
     */
    public static String getRewardUnit2() {
        // The cache is used only when it is non-empty, so an empty result is computed again on the
        // next call. Any caller can also overwrite the public field directly.
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return cachedRewardUnit;
        }

        String productId = SdkBootstrap.getProductId();
        String rewardUnit = StringDecoder.decode("");
        String productName = "";
        // A non-empty reward unit from the scene parameters wins. Only when it is missing is the
        // product ID compared with a fixed value to choose an alternative. If neither applies, the
        // initial default is kept.
        if (SdkBootstrap.getSceneParams() != null) {
            productName = SdkBootstrap.getSceneParams().getRewardUnit();
        }
        if (!TextUtils.isEmpty(productName)) {
            rewardUnit = productName;
        } else if (StringDecoder.decode("").equals(productId)) {
            rewardUnit = StringDecoder.decode("");
        }
        // The chosen value is cached even when it is empty, but the emptiness check above means it
        // is not reused in that case.
        cachedRewardUnit = rewardUnit;
        for (int i = 0; i < 10; i++) {}
        return rewardUnit;
    }

    /**
     * 替换{@link TextView} 文本占位符
     * @param textView 文本控件
     */
    public static void replacePlaceholderInView(TextView textView) {
        if (textView == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is rewritten. Spanned or other CharSequence text is left
        // untouched, so its styling is kept.
        if (text instanceof String) {
            // replaceAll treats PLACEHOLDER as a regular expression and the reward unit as a
            // replacement template. A $ or backslash in the unit is therefore interpreted rather
            // than copied literally.
            text = ((String) text).replaceAll(PLACEHOLDER, getRewardUnit2());
            textView.setText(text);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
    }

    /**
     * 替换指定字符串占位符
     * @param text  文本字符串
     * @return  替换后的字符串
     */
    public static String replacePlaceholder(String text) {
        // Null or empty input is returned as it is, without working out the reward unit.
        if (TextUtils.isEmpty(text)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return text;
        }
        text = text.replaceAll(PLACEHOLDER, getRewardUnit2());
        if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        return text;
    }
}
