/*
 * Fastjson target for high-eCPM position configs, split into a success pool read from
 * "poolConfigs" and an error pool read from "errorPoolConfigs".
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {

    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {

    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {

    }

    public static class HighEcpmPositionConfigItem extends PositionConfigBean{

        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * Boxed, so a config without bidEcpm leaves this null rather than 0.
         */
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;

        /**
         * The outcome comes from the item's runtime class, that is, which list fastjson filled it
         * into, not from errorMsg or any other field.
         */
        public boolean isSuccess() {
            return this instanceof SuccessPositionConfigItem;
        }
    }
}
