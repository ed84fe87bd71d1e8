package com.xm.ark.base.common.account;

import lombok.Getter;
import lombok.Setter;

/**
 * 账户的金币与余额
 */
@Getter
@Setter
public class UserInfoBean {

    private UserCoin userCoin;

    private double balance;

    /**
     * 账户的金币数
     */
    @Getter
    @Setter
    public static class UserCoin {

        private int coin;
    }
}
