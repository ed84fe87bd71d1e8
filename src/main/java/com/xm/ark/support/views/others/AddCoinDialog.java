/*
 * An activity that shows a coin balance counting up while it loads an ad into a banner container.
 * open() copies two ints and a SceneAdPath from a JSON object into an intent, and onCreate reads
 * them back. onCreate shows the balance minus the change, animates it up to the full balance, and
 * starts an AdWorker. The worker's AddCoinAdListener reads the package-private adWorker and
 * adLoaded fields to show the ad or finish the activity. A 5-second timer closes the activity if
 * no ad has loaded, and onDestroy releases the worker.
 */
package com.xm.ark.support.views.others;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.PlaceholderReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;

import org.json.JSONObject;

public class AddCoinDialog extends BaseActivity implements View.OnClickListener {
    /**
     * The same encoded key names both the intent extra and the JSON field read in open(), so the
     * two stay in step.
     */
    public static final String EXT_DATA = StringDecoder.decode("UFhUd19fU3VYWl8=");
    public static final String EXT_DATA1 = StringDecoder.decode("UlxZXldWdFlCXUU=");
    public static final String EXT_DATA2 = StringDecoder.decode("");

    private android.widget.TextView cashView;

    private TextView countChangeView;

    private FrameLayout adContainer;

    /**
     * This field is package-private so AddCoinAdListener can call show on it once the ad loads.
     */
    AdWorker adWorker;

    /**
     * Whether an ad has been loaded
     */
    boolean adLoaded;

    /**
     * Taken from the intent, or a default SceneAdPath when the extra is missing or has the wrong
     * type.
     */
    private SceneAdPath adPath;


    private void setCashText(final String text) {
        if (cashView != null) {
            cashView.setText(text);
        }
    }

    /**
     * A negative bound makes the count start at 0, so start -20, end 50 counts 0 to 50, while
     * start 30, end 50 counts 30 to 50, both over 1500ms.
     */
    final void animateCoinCount(int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt((start >= 0 && end >= 0) ?
                start : 0, end);
        valueAnimator.setDuration(1500);
        // Each frame writes the current integer through setCashText, which ignores calls made
        // before cashView is bound.
        valueAnimator.addUpdateListener((animator) -> {
            setCashText(animator.getAnimatedValue().toString());
        });
        valueAnimator.start();
    }

    /**
     * Null input does nothing, and a missing number in the JSON becomes 0 through optInt.
     */
    public static void open(Context context, JSONObject json) {
        if (context == null || json == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, AddCoinDialog.class);
        intent.putExtra(EXT_DATA, json.optInt(StringDecoder.decode("UFhUd19fU3VYWl8=")));
        intent.putExtra(EXT_DATA1, json.optInt(StringDecoder.decode("UlxZXldWdFlCXUU=")));
        String scenePath = json.optString(StringDecoder.decode(""));
        String tagPath = json.optString(StringDecoder.decode(""));
        SceneAdPath adPath = new SceneAdPath(scenePath, tagPath);
        intent.putExtra(StringDecoder.decode("UFBoUURb"), adPath);
        // NEW_TASK lets the activity start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_finish_btn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_dialog_add_gold_coin_change);

        // The view_bar spacer is sized to the status bar height so the content starts below it.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getResources());
        View view = findViewById(R.id.view_bar);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);

        cashView = findViewById(R.id.tv_add_coin_cash);
        countChangeView = findViewById(R.id.tv_add_count_change_count);
        TextView countDownView = findViewById(R.id.tv_add_coin_count_down);
        adContainer = findViewById(R.id.dialog_gold_coin_change_xmSceneAdContainer);

        TextView unitTextViewRmb = findViewById(R.id.tv_add_coin_cash_unit);
        PlaceholderReplacer.replacePlaceholderInView(unitTextViewRmb);
        TextView unitTextViewCount = findViewById(R.id.tv_add_count_change_count_unit);
        PlaceholderReplacer.replacePlaceholderInView(unitTextViewCount);

        Intent intent = getIntent();
        final int allGoldCoin = intent.getIntExtra(EXT_DATA, 0);
        final int changeCount = intent.getIntExtra(EXT_DATA1, 0);
        // With 500 total and 120 change, 380 is shown first and then counted up to 500. With 100
        // and 120, the difference is -20, so 0 is shown and the count runs from 0 to 100.
        final int diffCount = allGoldCoin - changeCount;
        setCashText(String.valueOf(diffCount < 0 ? 0 : diffCount));
        cashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateCoinCount(diffCount, allGoldCoin);
            }
        }, 200);
        countChangeView.setText(String.format(StringDecoder.decode("FFA="), changeCount));

        Parcelable path = intent.getParcelableExtra(StringDecoder.decode("UFBoUURb"));
        // instanceof also rejects null, so a missing extra falls back to a default path.
        if (path instanceof SceneAdPath) {
            adPath = (SceneAdPath) path;
        } else {
            adPath = new SceneAdPath();
        }

        AdWorkerParams workerParams = new AdWorkerParams();
        workerParams.setBannerContainer(adContainer);
        SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""), adPath);
        // The listener keeps this activity so its callbacks can set adLoaded, call show, or finish
        // it.
        adWorker = new AdWorker(this, adRequest, workerParams, new AddCoinAdListener(this));
        adWorker.load();
        // If no AD returned after 5 seconds, it will be closed automatically
        ThreadUtils.runInUIThreadDelayed(() -> {
            // adLoaded is set only by onAdLoaded, so once an ad loads the timer leaves the
            // activity open.
            if (!adLoaded) {
                finish();
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adWorker is checked for null before destroy is called on it.
        if (adWorker != null) {
            adWorker.destroy();
        }
    }

}
