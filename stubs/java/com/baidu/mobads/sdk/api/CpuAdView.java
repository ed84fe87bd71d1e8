/* Stand-in for the Baidu Mobads ad SDK (not served): the view of its content (news feed) module. It loads
 * asynchronously; a channel that standin.ad.ids names gets a plain "Content" block, any other fails through the
 * listener. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.StandIn;

public class CpuAdView extends FrameLayout {

    public interface CpuAdViewInternalStatusListener {
        void loadDataSuccess();

        void loadDataError(String message);
    }

    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.channelId = channelId;
        this.listener = listener;
    }

    public void requestData() {
        StandIn.load(String.valueOf(channelId), () -> {
            removeAllViews();
            TextView content = new TextView(getContext());
            content.setText("Content " + channelId);
            content.setTextColor(Color.WHITE);
            content.setBackgroundColor(Color.rgb(0x00, 0x79, 0x6B));
            content.setGravity(Gravity.CENTER);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.loadDataSuccess();
        }, (code, msg) -> listener.loadDataError(msg));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
