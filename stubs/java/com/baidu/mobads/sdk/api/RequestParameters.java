/* Stand-in for the Baidu Mobads ad SDK (not served): request settings (they don't change the stand-in's answer). */
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    RequestParameters() {
    }

    public static class Builder {

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder addCustExt(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
