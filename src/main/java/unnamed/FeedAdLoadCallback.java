package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/**
 * 发起快手信息流广告请求，结果交给加载器
 */
public final class FeedAdLoadCallback implements Runnable {

    private final KsFeedAdAdapter adapter;
    private final KsScene.Builder sceneBuilder;

    public FeedAdLoadCallback(KsFeedAdAdapter adapter, KsScene.Builder sceneBuilder) {
        this.adapter = adapter;
        this.sceneBuilder = sceneBuilder;
    }

    @Override
    public void run() {
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                adapter.loadNext();
                adapter.loadFailStat(StringHelper.appendEncodedString("", StringHelper.newBuilderInt(code), msg));
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    adapter.loadNext();
                    adapter.loadFailStat(StringDecoder.decode(""));
                    return;
                }
                adapter.feedAd = list.get(0);
                adapter.adInteractionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adapter.adListener != null) {
                            adapter.adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (adapter.adListener != null) {
                            adapter.adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        if (adapter.adListener != null) {
                            adapter.adListener.onAdClosed();
                        }
                    }
                };
                if (adapter.adListener != null) {
                    adapter.adListener.onAdLoaded();
                }
            }
        });
    }
}
