/* Stand-in for the Kuaishou ad SDK (not served): the init settings (the stand-in needs none of them). */
package com.kwad.sdk.api;

public class SdkConfig {

    SdkConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder appWebKey(String appWebKey) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
