package com.xm.ark.base.beans.sign;

import lombok.Getter;
import lombok.Setter;

/**
 * 签到领取的金豆奖励
 */
@Getter
@Setter
public class SignInJddAwardBean {

    private int coinCount;
}
