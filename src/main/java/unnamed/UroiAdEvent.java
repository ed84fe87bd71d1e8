package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/**
 * 一次 UROI 广告事件：广告、平台、动作、价格与场景
 */
public class UroiAdEvent {

    public String adId;

    public UROIAdEnum.Operate operate;

    public UROIAdEnum.ADN adn;

    public boolean show;

    public String location;

    public String sdkVersion;

    public String extraMd5;

    public UROIAdEnum.UnionType unionType;

    public String price;

    public static class Builder {

        private final UroiAdEvent event = new UroiAdEvent();

        public Builder setAdId(String adId) {
            event.adId = adId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            event.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            event.adn = adn;
            return this;
        }

        public Builder setShow(boolean show) {
            event.show = show;
            return this;
        }

        public Builder setLocation(String location) {
            event.location = location;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            event.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setExtraMd5(String extraMd5) {
            event.extraMd5 = extraMd5;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            event.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            event.price = price;
            return this;
        }

        public UroiAdEvent build() {
            return event;
        }
    }
}
