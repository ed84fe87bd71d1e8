package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 视频广告的过渡弹窗：广告出来前显示提示语
 */
public class WatchAdDelegateDialog extends Dialog {

    private final TextView tipsText;

    public WatchAdDelegateDialog(Context context) {
        super(context);
        tipsText = new TextView(context);
        tipsText.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        tipsText.setPadding(padding, padding, padding, padding);
        setContentView(tipsText);
        setCancelable(false);
    }

    public void show(VideoAdTransitionBean bean) {
        tipsText.setText(bean.getTips());
        show();
    }
}
