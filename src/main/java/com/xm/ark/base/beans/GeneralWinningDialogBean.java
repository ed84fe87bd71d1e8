package com.xm.ark.base.beans;

import lombok.Getter;
import lombok.Setter;

/**
 * 通用中奖弹窗的配置，由 JSON 解析或代码填写
 */
@Getter
@Setter
public class GeneralWinningDialogBean implements java.io.Serializable {

    private int reward;

    private String rewardUnit;

    private String rewardTip;

    private String fromTitle;

    private String windowName;

    private String tips;

    private String showTip;

    private String multiple;

    private boolean showMultiple;

    private boolean displayMiddleCloseBtn;

    private int isShowAd;

    private int isShowDoubleBtn;

    private int isShowMoreBtn;

    private String moreBtnText;

    private String doubleBtnText;

    private int moreBtnJumpType;

    private int delayDisplayMoreBtnTime;

    private int closeType;

    private String closeAdTip;

    private String position;

    private String flowPosition;

    private String closeDialogPosition;

    private String adPositionAfterDouble;

    private String requestDoubleJsonString;

    private String thirdPartyDoubleBefore;

    private String thirdParthDoubleAfter;

    private int businessType;

    private long coinDetailId;

    private int coinDetailType;

    private String coinFrom;

    private int hasHideHeadImage;

    private String hasShowTitleImage;

    private int newUser;

    private SimulateClick simulateClick;

    /**
     * 模拟点击的节奏：每隔几次、第几次之后
     */
    @Getter
    @Setter
    public static class SimulateClick implements java.io.Serializable {

        private int currentCount;

        private int everyNumTimes;

        private int afterHowMannyTimes;
    }
}
