package com.xm.ark.base.beans;

import lombok.Getter;
import lombok.Setter;

/**
 * 网页传来的激励模块数据（奖励展示、退出推荐），由 JSON 解析得到
 */
@Getter
@Setter
public class AdModuleExcitationBean {

    private String moduleName;

    private String moduleAction;

    private String recommendProtocol;

    private String recommendModuleName;

    private String recommendModuleBanner;

    private String quitBannerImgUrl;

    private String quitBannerImgName;

    private String textLine1;

    private String textLine2;

    private int totalAward;

    private int todayAward;

    private int userCoin;

    private int totalAwardCount;

    private int usableAwardCount;
}
