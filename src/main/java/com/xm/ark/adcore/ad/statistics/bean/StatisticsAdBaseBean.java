package com.xm.ark.adcore.ad.statistics.bean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 广告统计的公共字段：会话、广告位与加载方式
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public class StatisticsAdBaseBean extends StatisticsJsonBean {

    public String eventName;

    public String errorMessage;

    private String sessionId;

    private String reqSessionId;

    private String adPosId;

    private String adPosName;

    private String adPosDbId;

    private String positionId;

    private String loadMode;

    private int adPositionType;

    private String adPositionTypeName;

    private String vAdPosId;

    private String vAdPosName;

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }
}
