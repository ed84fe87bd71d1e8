/*
 * Fills the alternative completion panel, which has a title, two text lines and a clickable
 * recommendation image, and handles its clicks. bindData shows either formatted coin totals or the
 * bean's own text lines, and clears those lines on the bean after use. The image comes from the
 * quit banner URL. Close dismisses through the callback cast to DayRewardDialog. The image opens
 * the recommended protocol if there is one, dismisses, and reports a map that includes the banner
 * image name.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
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

public class CompleteRewardContainer2 extends RewardContainer implements View.OnClickListener {

    private final ImageView recImage;
    private final TextView myCoinTv;
    private final TextView titleTv;
    private final TextView todayRewardTv;
    /**
     * Holds the bean from the latest non-null bindData. While it is null, image clicks only
     * dismiss.
     */
    private AdModuleExcitationBean moduleBean;

    public CompleteRewardContainer2(Context mContext, ViewGroup mContainer, RewardDialogCallback callback) {
        super(mContext, null, callback);
        titleTv = findView(R.id.title);
        myCoinTv = findView(R.id.my_coin);
        todayRewardTv = findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
        recImage = findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        if(data == null) {
            return;
        }
        this.moduleBean = data;
        titleTv.setText(String.format(StringDecoder.decode(""), moduleBean.getModuleName()));
        // The bean's own text wins over the totals. If textLine1 is empty, both views get
        // formatted totals. If textLine1 is "x", the coin view shows "x" in white, and the reward
        // view changes only when textLine2 is non-empty.
        if (TextUtils.isEmpty(moduleBean.getTextLine1())) {
            myCoinTv.setText(String.format(StringDecoder.decode(""),
                    PlaceholderReplacer.getRewardUnit2(),data.getUserCoin()));
            todayRewardTv.setText(
                    String.format(StringDecoder.decode(""),
                            data.getTotalAward(), PlaceholderReplacer.getRewardUnit2()));
        } else {
            myCoinTv.setText(moduleBean.getTextLine1());
            myCoinTv.setTextColor(Color.WHITE);
            if(!TextUtils.isEmpty(moduleBean.getTextLine2())) {
                todayRewardTv.setText(moduleBean.getTextLine2());
            }
            // Both lines are cleared on the shared bean, so binding the same bean again takes the
            // formatted-totals branch.
            moduleBean.setTextLine1("");
            moduleBean.setTextLine2("");
        }
        // 设置图片
        if(!TextUtils.isEmpty(data.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(
                    data.getQuitBannerImgUrl(), recImage,
                    ImageOptionUtils.getDefaultOption());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.close_btn) {
            if(callback != null) {
                ((DayRewardDialog)callback).dismissDialog();
            }
        } else if(id == R.id.rec_img) {
            final Context mContext = view.getContext();
            // This value is decoded before the callback check, so it is computed even when nothing
            // is reported.
            String decodedValue = StringDecoder.decode("");
            // Without a callback, an image click does nothing except the tracking call.
            if(callback != null) {
                if(moduleBean != null && !TextUtils.isEmpty(moduleBean.getRecommendProtocol())) {
                    ((DayRewardDialog) callback).openProtocol(moduleBean.getRecommendProtocol());
                }
                ((DayRewardDialog) callback).dismissDialog();
                if (moduleBean != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decode(""), moduleBean.getModuleName());
                    // The key comes from chainPut, and the value is chosen by the dialog's
                    // isSourceFlagged result.
                    map.put(StringHelper.chainPut("", map, StringDecoder.decode(""), ""),
                            StringDecoder.decode(((DayRewardDialog) callback).isSourceFlagged() ? "" : ""));
                    map.put(StringDecoder.decode(""), decodedValue);
                    map.put(StringDecoder.decode(""), moduleBean.getRecommendModuleName());
                    map.put(StringDecoder.decode(""), moduleBean.getQuitBannerImgName());
                    StatisticsManager.getInstance(mContext).reportMap(
                            StringDecoder.decode(""), map);
                }
            }
        }
        // Tracks every click, including ids that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
