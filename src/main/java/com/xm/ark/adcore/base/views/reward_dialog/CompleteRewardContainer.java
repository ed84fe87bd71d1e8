/*
 * Fills the dialog panel shown once a module's reward is complete, and handles its clicks. The
 * constructor inflates the layout through RewardContainer, looks up the views, and registers
 * itself as the click listener on the banner and three buttons. bindData stores the module bean
 * and fills in the totals and the banner image. Each handled click dismisses through the callback,
 * cast to DayRewardDialog. Continue, earn-more and banner clicks also report a statistics map
 * built from the stored bean; earn-more and banner share reportAndNavigate, which can also open
 * the recommended protocol.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.utils.common.PlaceholderReplacer;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringHelper;

public class CompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private final TextView totalAwardCoinTv;
    private final ImageView bannerImage;
    private final TextView totalCoinTv;
    private final TextView titleTv;
    /**
     * Holds the last non-null bean passed to bindData. While it is null, clicks still dismiss but
     * send no report.
     */
    private AdModuleExcitationBean moduleBean;

    public CompleteRewardContainer(Context mContext, ViewGroup mContainer, RewardDialogCallback callback) {
        super(mContext, null, callback);
        // These lookups use the root view that the superclass constructor has already inflated by
        // this point.
        totalAwardCoinTv = findView(R.id.total_award_coin_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        bannerImage = findView(R.id.banner);
        bannerImage.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        this.titleTv = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        // A null bean leaves the views and the previously stored bean unchanged.
        if(data == null) {
            return;
        }
        moduleBean = data;
        // Each view is null-checked because findView returns null when the layout lacks that id.
        if(totalAwardCoinTv != null) {
            totalAwardCoinTv.setText(String.format(StringDecoder.decode(""),
                    data.getTotalAward(), PlaceholderReplacer.getRewardUnit2()));
        }
        if(bannerImage != null) {
            // The banner URL comes from recommendModuleBanner, and Universal Image Loader loads it
            // into the view asynchronously with the default options.
            ImageLoader.getInstance().displayImage(
                    data.getRecommendModuleBanner(),bannerImage,
                    ImageOptionUtils.getDefaultOption());
        }
        if(totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""),
                    PlaceholderReplacer.getRewardUnit2(),data.getUserCoin()));
        }
        // moduleBean was just set to the non-null data, so this conditional always takes the
        // module-name branch.
        titleTv.setText(String.format(StringDecoder.decode(""), moduleBean!=null ? moduleBean.getModuleName() : ""));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the view id. An id that matches no branch reaches only the tracking call
        // at the end.
        int i = v.getId();
        if (i == R.id.continue_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
                // A report needs both the callback, which supplies the source flag, and a bound
                // bean. If either is missing, no report is sent.
                if(moduleBean != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decode(""), moduleBean.getModuleName());
                    // The key returned by chainPut is used as an argument in the next put, whose
                    // own key depends on the dialog's isSourceFlagged result.
                    final String nextKey = StringHelper.chainPut("", map, StringDecoder.decode(""), "");
                    map.put(StringHelper.chainPut(((DayRewardDialog) callback).isSourceFlagged() ? "" : "",
                            map, nextKey, ""), StringDecoder.decode(""));
                    StatisticsManager.getInstance(v.getContext()).reportMap(
                            StringDecoder.decode(""),map);
                }
            }
        } else if (i == R.id.earn_more_btn) {
            reportAndNavigate(v.getContext(), StringDecoder.decode(""));
        } else if (i == R.id.banner) {
            reportAndNavigate(v.getContext(),StringDecoder.decode(""));
        } else if (i == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).dismissDialog();
            }
        }
        // Tracks every click, whichever branch ran above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With a callback, this opens the recommended protocol if the bean has one, dismisses the
     * dialog, calls onRecommendClicked, and then reports a map that includes str. Without a
     * callback nothing happens, not even the report.
     */
    private void reportAndNavigate(Context context, String str) {
        if(callback != null) {
            // A null or empty protocol only skips opening it; the dialog is still dismissed and
            // notified.
            if (moduleBean != null && !TextUtils.isEmpty(moduleBean.getRecommendProtocol())) {
                ((DayRewardDialog) callback).openProtocol(moduleBean.getRecommendProtocol());
            }
            ((DayRewardDialog) callback).dismissDialog();
            ((DayRewardDialog)callback).onRecommendClicked();
            if(moduleBean != null) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), moduleBean.getModuleName());
                map.put(StringHelper.chainPut("", map, StringDecoder.decode(""), ""),
                        StringDecoder.decode(((DayRewardDialog) callback).isSourceFlagged() ? "" : ""));
                map.put(StringDecoder.decode(""), str);
                map.put(StringDecoder.decode(""),moduleBean.getRecommendModuleName());
                StatisticsManager.getInstance(context).reportMap(
                        StringDecoder.decode(""),map);
            }
        }
    }
}
