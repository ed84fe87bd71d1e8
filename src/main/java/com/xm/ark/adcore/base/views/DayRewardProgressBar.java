package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 每日奖励进度：今天已得的奖励占可得总奖励的比例
 */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void updateProgress(int totalAward, int todayAward) {
        setMax(Math.max(totalAward, 0));
        setProgress(Math.min(Math.max(todayAward, 0), getMax()));
    }
}
