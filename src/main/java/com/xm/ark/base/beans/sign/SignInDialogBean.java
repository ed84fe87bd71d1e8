package com.xm.ark.base.beans.sign;

import lombok.Getter;
import lombok.Setter;

/**
 * 签到弹窗的数据
 */
@Getter
@Setter
public class SignInDialogBean implements java.io.Serializable {

    private int reward;

    private String rmb;

    private int signDay;

    private int sign3WithCount;

    private String fromTitle;

    private String redPackUrl;

    private String rewardUnit;

    private String windowName;

    private String coinFrom;

    private boolean showDouble;

    public boolean showDouble() {
        return showDouble;
    }
}
