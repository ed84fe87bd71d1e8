package com.xm.ark.base.common.account;

import lombok.Getter;
import lombok.Setter;

/**
 * 账户的金币与余额
 */
@Getter
@Setter
public class UserInfoBean {

    private int userCoin;

    private double balance;
}
