package com.xm.ark.support.functions.coin.bean;

/**
 * 一项金币配置（服务端数据原样交给调用方）
 */
public class CoinConfig {
}
