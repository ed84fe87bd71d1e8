package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 设备激活的结果（服务端返回的 JSON）：归因、审核状态、停运公告与注销状态
 */
public class DeviceActivateBean extends PrejudgeNatureBean {

    /**
     * 审核状态，交给 AuditModeManager
     */
    public boolean status;

    public boolean isShowNotice;

    public String noticeTitle;

    public String noticeContent;

    public boolean isCancelAccount;

    public boolean isCanCancel;

    public Long applyCancelTime;

    /**
     * 允许上报的事件码，为空时全部上报
     */
    public List<String> customizeCodeList;

    public SecondaryAttribution secondaryAttribution;

    /**
     * 二次归因
     */
    public static class SecondaryAttribution {

        public long reCallTime;
    }
}
