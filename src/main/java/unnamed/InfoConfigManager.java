package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.xm.push.R;

/**
 * The news feed config of the hot-word page: the content position (whose config the backend gives)
 * and the Baidu sub-channel, as the app ships them (res/values/push_values.xml).
 */
public final class InfoConfigManager {

    private static final InfoConfigManager INSTANCE = new InfoConfigManager();

    public static InfoConfigManager getInstance() {
        return INSTANCE;
    }

    /** The config, or null when the app names no content position. */
    public InfoConfig getInfoConfig() {
        Context context = Utils.getApp();
        String contentId = context.getString(R.string.push_hot_word_content_id);
        if (TextUtils.isEmpty(contentId)) {
            return null;
        }
        return new InfoConfig(contentId, context.getString(R.string.push_hot_word_sub_channel));
    }

    public static final class InfoConfig {

        private final String contentId;
        private final String baiduSubChannelId;

        InfoConfig(String contentId, String baiduSubChannelId) {
            this.contentId = contentId;
            this.baiduSubChannelId = baiduSubChannelId;
        }

        public String getContentId() {
            return contentId;
        }

        public String getBaiduSubChannelId() {
            return baiduSubChannelId;
        }
    }
}
