/* Stand-in for the Baidu Mobads ad SDK (not served): loads feed and express ads on the main thread: one ad for a known
 * position id (see standin.StandIn), onNoAd otherwise. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

public class BaiduNativeManager {

    private final Context context;
    private final String posId;

    public BaiduNativeManager(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandIn.load(posId, () -> listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse())),
                listener::onNoAd);
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandIn.load(posId, () -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context))),
                listener::onNoAd);
    }
}
