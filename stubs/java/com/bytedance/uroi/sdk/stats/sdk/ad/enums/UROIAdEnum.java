/* Stand-in for the UROI ad statistics SDK (not served): the values that describe an ad event. */
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {

    private UROIAdEnum() {
    }

    /** The ad network. */
    public enum ADN {
        baidu, bytedance_pangle, gdt, other
    }

    /** What happened to the ad. */
    public enum Operate {
        ad_request, ad_fill, ad_show, ad_click
    }

    /** How the ad's price was set. */
    public enum UnionType {
        waterfall_target, unknown_price
    }
}
