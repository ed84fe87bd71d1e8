package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.xm.ark.content.base.ContentPlatformKeyManager;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentPlatform;
import com.xm.ark.content.base.model.ContentPlatformType;
import com.xm.ark.content.base.model.IContentConstants;
import com.xm.ark.content.base.model.constants.StatEvent;
import com.xm.ark.content.base.network.stat.ContentStatistics;

/**
 * 百度内容联盟的信息流视图（{@link CpuAdView}）：按频道请求内容，把加载状态告诉宿主
 */
public final class BaiduContentPlugin {

    private final BaiduLoaderParams loaderParams;
    private CpuAdView adView;
    private IPluginViewState loading;

    public BaiduContentPlugin(BaiduLoaderParams loaderParams) {
        this.loaderParams = loaderParams;
    }

    public View createView(Context context) {
        InfoParams params = loaderParams.params;
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(IContentConstants.DEFAULT_USER_ID)
                .setSubChannelId(params.getBaiduSubChannelId())
                .setCityIfLocalChannel(params.getLocalCity())
                .setLpDarkMode(params.isDarkMode())
                .build();
        String appId = ContentPlatformKeyManager.getInstance().getAppId(ContentPlatform.BAIDU, ContentPlatformType.CONTENT, null);
        adView = new CpuAdView(context, appId, channel(), requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataSuccess() {
                if (loading != null) {
                    loading.changeLoading(View.GONE);
                }
                ContentStatistics.newRequest(StatEvent.CONTENT_SHOW).config(loaderParams.config).request23();
            }

            @Override
            public void loadDataError(String message) {
                if (loading != null) {
                    loading.changeError(View.VISIBLE);
                }
                ContentStatistics.newRequest(StatEvent.CONTENT_ERROR).config(loaderParams.config).request23();
            }
        });
        loadData();
        return adView;
    }

    private int channel() {
        try {
            return Integer.parseInt(loaderParams.channelId);
        } catch (NumberFormatException e) {
            return loaderParams.config == null ? IContentConstants.DEFAULT_CHANNEL_BAIDU : loaderParams.config.getChannelId();
        }
    }

    public void setLoading(IPluginViewState loading) {
        this.loading = loading;
    }

    public CpuAdView getAdView() {
        return adView;
    }

    public void loadData() {
        if (adView != null) {
            if (loading != null) {
                loading.changeLoading(View.VISIBLE);
            }
            adView.requestData();
        }
    }

    public void pause() {
        if (adView != null) {
            adView.onPause();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.onResume();
        }
    }

    public void destroy() {
        if (adView != null) {
            adView.onDestroy();
            adView = null;
        }
    }
}
