/*
 * Empty marker type. Every shown use casts it to DayRewardDialog first.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

public interface RewardDialogCallback {

}
