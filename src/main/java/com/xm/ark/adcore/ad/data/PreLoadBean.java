/*
 * Fastjson target for preload settings: "count" fills the load queue size and "positionList" the
 * ad positions, each pairing a position id with a mix position id.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

public class PreLoadBean {

    @JSONField(name = "count")
    public int adLoadQueueSize;

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {
        @JSONField(name = "positionId")
        public String adPosId;

        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        @Override
        public String toString() {
            // Puts each id in single quotes after a decoded label and ends with a closing brace.
            return StringDecoder.decode("")
                            + adPosId + '\''
                            + StringDecoder.decode("")
                            + vAdPosId + '\'' +
                            '}';
        }
    }
}
