package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xm.ark.content.baidu.BaiduInfoFragment;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.constants.IntentExtra;

/**
 * 百度信息流的加载器：给出某个频道的 {@link BaiduInfoFragment}
 */
public final class BaiduInfoLoader implements InfoLoader {

    private final InfoParams params;
    private final ContentConfig config;

    public BaiduInfoLoader(Context context, InfoParams params, ContentConfig config) {
        this.params = params;
        this.config = config;
    }

    @Override
    public Fragment loadFragment(String channelId) {
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(IntentExtra.CONFIG, config);
        arguments.putString(IntentExtra.CHANNEL_ID, channelId);
        fragment.setArguments(arguments);
        fragment.setInfoParams(params);
        return fragment;
    }
}
