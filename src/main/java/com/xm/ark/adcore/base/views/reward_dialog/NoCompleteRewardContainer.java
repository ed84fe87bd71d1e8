/*
 * Fills the panel shown while a module's reward is not yet complete: play counts, remaining count,
 * coin total, a progress bar and the title. It also handles the continue and close clicks.
 * bindData stores the bean that onClick later uses. Continue dismisses through the callback cast
 * to DayRewardDialog and then reports a statistics map; close only dismisses.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.PlaceholderReplacer;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.StringHelper;

public class NoCompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private final DayRewardProgressBar progressBar;
    private final TextView totalCoinTv;
    private final TextView titleTv;
    private final TextView remainingTimeTv;
    private TextView playTimeTv;
    private AdModuleExcitationBean moduleBean;

    public NoCompleteRewardContainer(Context mContext, ViewGroup mContainer, RewardDialogCallback callback) {
        super(mContext, null, callback);
        playTimeTv = findView(R.id.play_time_tv);
        progressBar = findView(R.id.reward_progress);
        remainingTimeTv = findView(R.id.remaing_time_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        titleTv = findView(R.id.title);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        // The bean is stored before the null check, so binding null clears it and later continue
        // clicks skip the report.
        moduleBean = data;
        if(moduleBean == null) {
            return;
        }
        if(playTimeTv != null) {
            // Html.fromHtml lets the format string carry markup. Locale.CHINESE fixes number
            // formatting whatever the device locale is. The arguments are the module action, award
            // count, total award and reward unit.
            playTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""),
                    data.getModuleAction(),
                    data.getTotalAwardCount(), data.getTotalAward(),
                    PlaceholderReplacer.getRewardUnit2())));
        }
        if(remainingTimeTv != null) {
            remainingTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE,
                    StringDecoder.decode("") , data.getUsableAwardCount())));
        }
        if(totalCoinTv!=null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""),
                    PlaceholderReplacer.getRewardUnit2(),data.getUserCoin()));
        }
        if(progressBar!=null) {
            // Passes the total award first and today's award second.
            progressBar.updateProgress(data.getTotalAward(), data.getTodayAward());
        }
        titleTv.setText(String.format(StringDecoder.decode(""), data.getModuleName()));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.continue_play_btn) {
            if(callback != null) {
                ((DayRewardDialog)callback).dismissDialog();
            }
            // Only the dismissal is guarded by the callback check, so the report is sent even
            // without a callback.
            if (moduleBean != null) {
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), moduleBean.getModuleName());
                // The inner chainPut result is the key argument of the outer call, and the outer
                // call's result is the key of this put.
                map.put(StringHelper.chainPut("", map,
                        StringHelper.chainPut("", map, StringDecoder.decode(""), ""),
                        ""), StringDecoder.decode(""));
                StatisticsManager.getInstance(v.getContext()).reportMap(
                        StringDecoder.decode(""), map);
            }
        } else if(id == R.id.close_btn) {
            if(callback != null) {
                ((DayRewardDialog)callback).dismissDialog();
            }
        }
        // Tracks every click, whichever branch ran above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
