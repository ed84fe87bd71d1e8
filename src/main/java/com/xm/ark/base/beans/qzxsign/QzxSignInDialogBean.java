package com.xm.ark.base.beans.qzxsign;

import lombok.Getter;
import lombok.Setter;

/**
 * 签到弹窗（七日签到样式）的数据
 */
@Getter
@Setter
public class QzxSignInDialogBean implements java.io.Serializable {

    private int reward;

    private int isNewUser;

    private int redPackNumber;

    private int hasSign3DayWithDay;

    private boolean showDouble;

    private String fromTitle;

    private String coinFrom;

    private String headImage;

    private String jumpUrl;

    private String rewardImageUrl;

    private String rewardTitle;

    private String sign3DayFormat;

    private String sign3DayTitle;

    private String signInTitle;

    private String tipText;
}
