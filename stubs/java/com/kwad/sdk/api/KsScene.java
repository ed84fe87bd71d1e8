/* Stand-in for the Kuaishou ad SDK (not served): an ad request; only its position id decides the answer. */
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    final String posId;

    KsScene(long posId) {
        this.posId = String.valueOf(posId);
    }

    public static class Builder {

        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
