package com.xm.ark.support.functions.coin.bean;

/**
 * 用户的金币信息（服务端数据原样交给调用方）
 */
public class UserCoinInfo {
}
